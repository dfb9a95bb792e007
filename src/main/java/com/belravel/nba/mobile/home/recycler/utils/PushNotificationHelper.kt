/*
 * Drives notification opt-in: it requests the POST_NOTIFICATIONS runtime permission on Android 13
 * and later, shows an opt-in popup on older versions, and pushes per-tag subscription changes
 * through BetterC2DMManager. showNotificationPermission reports progress to an optional
 * YCUrlResolver.YCResolverStateListener. checkNotificationPermission opts in through
 * BetterC2DMManager.optIn and hands off to updatePushTag only after registration succeeds.
 * updatePushTag switches off tags that are exclusive with the one being enabled before applying
 * the requested change. When the permission is missing, both entry points only start the system
 * request; nothing else happens in these methods on that path.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.util.Popup
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.accounts.events.ForceRefreshCardsListEvent
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.home.CardListActivity
import com.belravel.nba.mobile.home.CardsTabsActivity
import com.belravel.nba.mobile.home.NBAHomeActivity
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class PushNotificationHelper {

    fun showNotificationPermission(context: YinzMenuActivity, isSilent: Boolean = false, ycResolverStateListener: YCUrlResolver.YCResolverStateListener? = null) {
        // Only these three activity types get the listener stored on them; for any other activity
        // it is used solely within this call.
        if(context is CardListActivity) {
            context.setYCResolverStateListener(ycResolverStateListener)
        } else if(context is CardsTabsActivity) {
            context.setYCResolverStateListener(ycResolverStateListener)
        } else if(context is NBAHomeActivity) {
            context.setYCResolverStateListener(ycResolverStateListener)
        }

        // Below Android 13 no runtime permission is needed, so the listener is notified directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The listener is not called on this path; the grant or denial arrives through the
                // activity's onRequestPermissionsResult with request code 6.
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    6
                )
            } else {
                if (!isSilent) {
                    // With the permission already granted, the listener fires only once the user
                    // taps either button, and the negative button also opens the app's system
                    // settings page.
                    AlertDialog.Builder(context)
                        .setIcon(R.drawable.icon_notification_fill)
                        .setTitle(context.getString(R.string.push_notification_permission_title))
                        .setMessage(context.getString(R.string.push_notification_permission_description))
                        .setPositiveButton(R.string.ok) { di, _ ->
                            ycResolverStateListener?.let {
                                it.onSuccess()
                            }
                            di.dismiss()
                        }
                        .setNegativeButton(R.string.open_settings) { given, _ ->
                            ycResolverStateListener?.let {
                                it.onSuccess()
                            }
                            openSettingsScreen(context)
                            given.dismiss()
                        }
                        .show()
                } else {
                    // Silent mode skips the dialog and reports success straight away.
                    ycResolverStateListener?.let {
                        it.onSuccess()
                    }
                }
            }
        } else {
            ycResolverStateListener?.let {
                it.onSuccess()
            }
        }
    }

    private fun openSettingsScreen(context: Activity) {
        // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI built from this app's package
        // name opens the app's own details screen.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
            Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    fun updatePushTag(tagId: String, checked: Boolean, betterC2DMManagerListener: BetterC2DMManager.RegistrationListener) {
        val tagData = BetterC2DMManager.getTagData()
        val tag = tagData.getTag(tagId)
        // Exclusivity applies only when enabling: unchecking a tag, or changing a tag with an
        // empty exclusive_id, goes straight to the final update.
        if (!TextUtils.isEmpty(tag.exclusive_id) && checked) {
            // Example: enabling tag A whose exclusive_id is B switches every tag with tag_id B off
            // (!checked is false) before A is switched on. The same listener receives callbacks
            // for each updateSetting call.
            val exclusiveIds = tagData.filter {
                it.tag_id == tag.exclusive_id
            }
            for (exclusiveTag in exclusiveIds) {
                BetterC2DMManager.updateSetting(exclusiveTag.tag_id, !checked, betterC2DMManagerListener)
            }
            RxBus.getInstance().post(ForceRefreshCardsListEvent())
        }

        BetterC2DMManager.updateSetting(tagId, checked, betterC2DMManagerListener)
    }

    fun checkNotificationPermission(tagId: String, checked: Boolean, context: Context, provider: MiscDataProvider?, betterC2DMManagerListener: BetterC2DMManager.RegistrationListener) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // onAcked runs before the permission check, so it is called whether or not the request
            // below is shown.
            BetterC2DMManager.onAcked()

            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // With no provider or no activityRef, nothing is requested and the tag stays
                // unchanged.
                provider?.activityRef?.let {
                    ActivityCompat.requestPermissions(
                        it,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        6
                    )
                }
            } else {
                // The tag is updated only after registration succeeds; every other callback calls
                // BetterC2DMManager.clearState() and does not notify the caller's listener.
                BetterC2DMManager.optIn(true, object : BetterC2DMManager.RegistrationListener {

                    override fun onRegistrationSuccess(code: BetterC2DMManager.C2DMCode?) {
                        updatePushTag(tagId, checked, betterC2DMManagerListener)
                    }

                    override fun onRegistrationError(code: BetterC2DMManager.C2DMCode?) {
                        BetterC2DMManager.clearState()
                    }

                    override fun onSettingsUpdateSuccess() {
                        BetterC2DMManager.clearState()
                    }

                    override fun onSettingsUpdateError() {
                        BetterC2DMManager.clearState()
                    }

                })
            }
        } else {
            // Below Android 13 the user opts in through a popup, whose message is the
            // push_app_name string followed by the dialog message.
            Popup.actionPopup(
                provider?.activityRef,
                context.getString(R.string.push_notification_dialog_title),
                context.getString(R.string.push_app_name) + " " + context.getString(R.string.push_notification_dialog_message),
                Runnable {
                    // This is the same opt-in flow as the Android 13 branch, so the tag changes
                    // only after a successful registration.
                    BetterC2DMManager.optIn(
                        true,
                        object : BetterC2DMManager.RegistrationListener {

                            override fun onRegistrationSuccess(code: BetterC2DMManager.C2DMCode?) {
                                updatePushTag(tagId, checked, betterC2DMManagerListener)
                            }

                            override fun onRegistrationError(code: BetterC2DMManager.C2DMCode?) {
                                BetterC2DMManager.clearState()
                            }

                            override fun onSettingsUpdateSuccess() {
                                BetterC2DMManager.clearState()
                            }

                            override fun onSettingsUpdateError() {
                                BetterC2DMManager.clearState()
                            }

                        }
                    )
                },
                context.getString(R.string.push_notification_enable),
                Runnable {
                    // The disable choice only sets HAS_ACKED and leaves the tag untouched.
                    BetterC2DMManager.HAS_ACKED = true
                },
                context.getString(R.string.push_notification_disable)
            )
        }
    }

}
