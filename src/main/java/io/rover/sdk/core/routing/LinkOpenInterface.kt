package io.rover.sdk.core.routing

import android.content.Intent
import android.net.Uri

/** Turns a link that Rover content opens into the intent that shows it; null when it is not handled. */
interface LinkOpenInterface {
    fun intentForLink(uri: Uri): Intent?
}
