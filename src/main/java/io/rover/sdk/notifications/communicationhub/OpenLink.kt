package io.rover.sdk.notifications.communicationhub

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import io.rover.sdk.core.routing.LinkOpenInterface

/**
 * Opens a link of a post: the app's own intent for it when the link handler gives one, else the
 * browser (or whichever app views the link).
 */
fun openLink(linkOpenInterface: LinkOpenInterface, url: String, context: Context) {
    val uri = Uri.parse(url)
    val intent = linkOpenInterface.intentForLink(uri) ?: Intent(Intent.ACTION_VIEW, uri)
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Log.w("CommunicationHub", "No app opens $url", e)
    }
}
