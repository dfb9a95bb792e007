package com.alletec.livenotifications

import android.content.Context

/** The string resource [id], or [fallback] when it is missing or empty. */
fun Context.stringNotNull(id: Int, fallback: () -> String = { "" }): String =
    try { getString(id) } catch (e: Exception) { null }?.ifEmpty { null } ?: fallback()

/** Registration endpoint under the app's config server, used when live_activities_registration_url is not set. */
fun registrationFallback(c: Context): String = c.stringNotNull(R.string.config_base_url) + "/LiveActivities/Register"
