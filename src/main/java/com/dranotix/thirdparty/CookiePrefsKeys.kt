/*
 * String preference keys named after the reCAPTCHA cookies, for reading and writing them in
 * cookieDataStore.
 */
package com.dranotix.thirdparty

import androidx.datastore.preferences.core.stringPreferencesKey

object CookiePrefsKeys {
    val GRECAPTCHA = stringPreferencesKey(COOKIE_KEY_GRECAPTCHA)
    val P_GRECAPTCHA = stringPreferencesKey(COOKIE_KEY_3P_GRECAPTCHA)
}
