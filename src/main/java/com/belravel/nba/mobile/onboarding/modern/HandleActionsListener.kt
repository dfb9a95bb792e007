/*
 * Drives onboarding once push registration finishes. On success it builds tag IDs and on/off flags
 * from BetterC2DMManager's tag data, then sends them as settings with itself as the listener for
 * the result. The settings callbacks clear the shared showPushRegistration flag. They then either
 * show the location permission pop-up on the UI thread or move the owning activity to
 * pageOnReturn, and afterwards clear BetterC2DMManager's state. The owner's permission list,
 * goToNextPage, pageOnReturn and locationEnabled are read when each callback runs.
 */
package com.belravel.nba.mobile.onboarding.modern

import android.Manifest
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.geofence.GeofenceManager
import com.belravel.nba.mobile.ticketmaster.TicketmasterManager
import kotlin.jvm.internal.Ref

internal class HandleActionsListener(private val showPushRegistration: Ref.BooleanRef, private val owner: ModernOnboardingActivity) : BetterC2DMManager.RegistrationListener {

    override fun onRegistrationSuccess(code: BetterC2DMManager.C2DMCode) {
        DLog.v("Onboarding Notification registration success.")
        val tagItems = BetterC2DMManager.getTagData()

        // threadSub and tagBool are parallel arrays: index i holds a tag ID and whether that tag
        // is on.
        var threadSub: Array<String?> = arrayOfNulls(tagItems.size)
        var tagBool: BooleanArray = BooleanArray(tagItems.size)
        for (i in tagItems.indices) {
            val item = tagItems[i]
            threadSub[i] = item.tag_id
            if (item.tag_id.equals("STH", ignoreCase = true)) {
                // Season ticket holder tag is only enabled for authorized Ticketmaster users
                tagBool[i] = (item.enabled_by_default && TicketmasterManager.isAuthorized())
            } else {
                // Other tags are on when enabled by default or already enabled; for example
                // enabled_by_default false and enabled true gives true.
                tagBool[i] = (item.enabled_by_default) || item.enabled
            }

            DLog.v(threadSub[i] + ":" + tagBool[i])
        }
        BetterC2DMManager.updateSetting(threadSub, tagBool, this)
    }

    override fun onRegistrationError(code: BetterC2DMManager.C2DMCode) {
        // A registration error only clears state; no settings are sent and showPushRegistration is
        // left as it is.
        BetterC2DMManager.clearState()
    }

    override fun onSettingsUpdateSuccess() {
        showPushRegistration.element = false

        // The pop-up needs fine location in the list; a non-empty list without it falls through to
        // the page advance when goToNextPage is set.
        if (owner.permissionStringList.size > 0 && owner.permissionStringList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            DLog.v(owner.TAG, "onSettingsUpdateSuccess. Adding permissions: " + owner.permissionStringList)
            owner.runOnUiThread {
                owner.addLocationPermissionPopUp(owner.permissionStringList, 1001, owner.pageOnReturn)
            }
        } else if (owner.goToNextPage) {
            DLog.v(owner.TAG, "onSettingsUpdateSuccess. Going to next page type: " + owner.pageOnReturn)
            owner.onClick(owner.pageOnReturn)
            ModernOnboardingActivity.ycResolverStateListener?.onSuccess()
        }
        BetterC2DMManager.clearState()
        // Geofencing starts only here, after a successful settings update.
        if (owner.locationEnabled) {
            GeofenceManager.init(owner.application, true)
        }
    }

    override fun onSettingsUpdateError() {
        showPushRegistration.element = false
        // Unlike the success path, a non-empty list without fine location neither shows the pop-up
        // nor advances the page.
        if (owner.permissionStringList.size > 0) {
            DLog.v(owner.TAG, "onSettingsUpdateError. Adding permissions: " + owner.permissionStringList)
            if (owner.permissionStringList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                owner.runOnUiThread {
                    owner.addLocationPermissionPopUp(owner.permissionStringList, 1001, owner.pageOnReturn)
                }
            }
        } else if (owner.goToNextPage) {
            DLog.v(owner.TAG, "onSettingsUpdateError. Going to next page type: " + owner.pageOnReturn)
            owner.onClick(owner.pageOnReturn)
            ModernOnboardingActivity.ycResolverStateListener?.onSuccess()
        }
        BetterC2DMManager.clearState()
    }
}
