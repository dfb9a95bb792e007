package com.melrarex.lavasdk.internal.microapp

import android.annotation.SuppressLint

/**
 * Singleton class for the MicroApp feature; also holds the intent extra key of the MicroApp URL
 */
internal class MicroAppManager {
    companion object {
        /**
         * Intent extra key under which MicroAppActivity reads the micro app URL.
         */
        const val URL_KEY = "URL_KEY"

        /**
         * The lint warning is suppressed for this static field.
         */
        @SuppressLint("StaticFieldLeak")
        private val instance: MicroAppManager = MicroAppManager()

        fun getInstance() = instance
    }
}
