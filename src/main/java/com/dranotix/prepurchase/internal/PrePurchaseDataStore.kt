/*
 * Keeps one-way "already seen" flags for new features in a preferences DataStore named
 * pre_purchase_settings. A caller reads a flag as a Flow that starts false and becomes true after
 * setNewFeatureInteracted. Nothing here ever clears a flag.
 */
package com.dranotix.prepurchase.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Declared once at top level so that every PrePurchaseDataStore in the process uses the same
 * DataStore instance for this file.
 */
private val Context.prePurchaseDataStore: DataStore<Preferences> by preferencesDataStore(name = "pre_purchase_settings")

/** Remembers which new features (the country dialog and pointer) the user has already seen. */
class PrePurchaseDataStore(private val context: Context) {

    // A key that was never written reads as false, and the flow emits again whenever the store
    // changes.
    fun isNewFeatureInteracted(feature: Preferences.Key<Boolean>): Flow<Boolean> =
        context.prePurchaseDataStore.data.map { it[feature] ?: false }

    suspend fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        context.prePurchaseDataStore.edit { it[feature] = true }
    }

    companion object {
        /**
         * These strings are the keys in the file, so renaming one makes existing users see the
         * feature as new again.
         */
        val COUNTRY_DIALOG_KEY_BOOLEAN = booleanPreferencesKey("country_dialog_interacted")
        val COUNTRY_POINTER_KEY_BOOLEAN = booleanPreferencesKey("country_pointer_interacted")
    }
}
