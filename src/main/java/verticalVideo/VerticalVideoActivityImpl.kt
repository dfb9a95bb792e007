package verticalVideo

import android.content.Intent
import android.net.Uri
import com.belravel.common.android.application.BaseApplication
import com.belravel.common.integration.util.URLResolver

/** The stories screen of the app: links from a story open through the app's URL resolver. */
open class VerticalVideoActivityImpl : VerticalVideoActivity() {
    override fun getIntent(url: String): Intent =
        BaseApplication.urlResolver?.intentForUrl(url, this, URLResolver.LaunchType.DO_NOT_LAUNCH)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
