/*
 * Context extension giving the Preferences DataStore backed by the "cookie_store" file.
 */
@file:JvmName("CookiePrefsKeysKt")

package com.dranotix.thirdparty

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.cookieDataStore by preferencesDataStore(
    name = "cookie_store"
)
