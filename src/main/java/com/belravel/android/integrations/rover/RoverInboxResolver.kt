package com.belravel.android.integrations.rover

import android.content.Context
import android.content.Intent
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl

/** Opens the Rover inbox (the message centre given to RoverIntegration) for ROVER_INBOX links. */
class RoverInboxResolver : AbstractYcUrlResolver() {

    override fun getFeatures(): Array<String> = arrayOf(FEATURE)

    override fun resolve(ycurl: YCUrl, context: Context): Intent? {
        return RoverIntegration.messageCenterIntent?.let { Intent(it) }
    }

    companion object {
        const val FEATURE = "ROVER_INBOX"
    }
}
