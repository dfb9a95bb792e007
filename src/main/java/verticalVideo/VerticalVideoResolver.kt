package verticalVideo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.example.verticalvideo.R
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl

class VerticalVideoResolver(val JavaClass : Class<out VerticalVideoActivity>) : AbstractYcUrlResolver() {

    companion object {

        fun getBaseUrl(context : Context): String {
            return context.resources.getString(R.string.base_url) + "/Media/Story"
        }

        fun makeYcUrl(uuid : String): YCUrl {
            return YCUrl("yc://feature/STORIES?uuid=$uuid")
        }

        fun makeYcUrl(uuid : String, slideId : String): YCUrl {
            return YCUrl("yc://feature/STORIES?$QUERYPARAM_uuid=$uuid&$QUERYPARAM_PAGE_UUID=$slideId")
        }

        /**
         * The list is inserted through its toString, so ids a and b give AllStoryIds=[a, b].
         */
        fun makeYcUrl(uuid : String, allStoryIds : List<String>): YCUrl {
            return YCUrl("yc://feature/STORIES?$QUERYPARAM_uuid=$uuid&$QUERYPARAM_AllSTORY_IDS=$allStoryIds")
        }

        val QUERYPARAM_AllSTORY_IDS = "AllStoryIds"
        val QUERYPARAM_uuid = "uuid"
        val QUERYPARAM_PAGE_UUID = "slideUuid"

    }

    @Suppress("NS_DEFAULT")
    override fun resolve(ycUrl: YCUrl, context: Context): Intent {
        val intent = Intent(context, JavaClass)
        // A missing or empty uuid skips every extra and returns an Intent carrying only that
        // action string, with no target class.
        if (TextUtils.isEmpty(ycUrl.getQueryParameter("uuid"))) {
            Log.e("Error empty url", ycUrl.toStringUrl())
            return Intent("Defer resolving to external integrations")
        }

        var slideId: String? = ycUrl.getQueryParameter(QUERYPARAM_PAGE_UUID)
        // slideUuid wins, and the slideId parameter is read only when slideUuid is missing or
        // empty.
        if (slideId?.isNotEmpty() != true) {
            slideId = ycUrl.getQueryParameter("slideId")
        }
        if (slideId?.isNotEmpty() == true) {
            intent.putExtra(QUERYPARAM_PAGE_UUID, slideId)
        }
        intent.putExtra(QUERYPARAM_uuid, ycUrl.getQueryParameter(QUERYPARAM_uuid))

        val allStoryIds: String? = ycUrl.getQueryParameter(QUERYPARAM_AllSTORY_IDS)

        if (allStoryIds?.isNotEmpty() == true) {
            intent.putExtra(QUERYPARAM_AllSTORY_IDS, ycUrl.getQueryParameter(QUERYPARAM_AllSTORY_IDS))
        }
        intent.data = Uri.parse(ycUrl.toStringUrl())
        return intent
    }

    /**
     * Feature names that this resolver answers for.
     */
    override fun getFeatures(): Array<String> {
        return arrayOf("STORIES", "STORY")
    }
}
