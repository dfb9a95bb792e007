package com.belravel.android.integrations.rover

import android.content.Context
import android.content.Intent
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl

/** yc://feature/ROVER_INBOX opens the message centre that the application gave RoverIntegration. */
class RoverInboxResolver : AbstractYcUrlResolver() {

    override fun getFeatures(): Array<String> = arrayOf("ROVER_INBOX")

    override fun resolve(ycurl: YCUrl, context: Context): Intent? {
        return RoverIntegration.messageCenterIntent?.let { Intent(it) }
    }
}
