package com.belravel.common.android.radio

import android.app.Service
import com.belravel.common.android.media.MediaSessionHelper

/** The radio's media notification: the stream's name, its image, and the app's radio icons. */
class RadioMediaSessionHelper(service: Service) : MediaSessionHelper(service, RadioService.RADIO_CHANNEL_ID, RadioService.NOTIFICATION_ID) {

    var backgroundUrl: String? = null

    init {
        if (RadioService.APP_ICON_ID != 0) smallIcon = RadioService.APP_ICON_ID
        if (RadioService.STOP_ICON_ID != 0) stopIcon = RadioService.STOP_ICON_ID
    }
}
