/*
 * Asks the user for location access on behalf of a fragment's host activity, using Android's
 * runtime permission API and AppCompat dialogs. showLocationPermissionPopUp first checks
 * AppPackageInfoUtil.hasRequestedPermission for fine location, then stores the caller's listener
 * on the host activity when it is one of three known home activities. It then shows an "already
 * granted" dialog, a rationale dialog, or goes straight to the system request. The OK button and
 * the direct path request permissions with request code 2, so the activity, not the fragment,
 * receives the result. showLocationPermissionPopUpFor11 is a separate dialog for a caller-supplied
 * permission list that uses request code 4 and takes no listener.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.belravel.common.android.util.AppPackageInfoUtil
import com.belravel.nba.mobile.home.CardListActivity
import com.belravel.nba.mobile.home.CardsTabsActivity
import com.belravel.nba.mobile.home.NBAHomeActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class LocationPermissionHelper {

    companion object {
        private const val TAG = "LocationPermission"
    }

    /**
     * isSilent suppresses only the "already granted" dialog, and androidRationalEnabled chooses
     * between a rationale dialog and an immediate system request. Every path that shows no system
     * prompt calls onSuccess on the listener, if the listener is given.
     */
    fun showLocationPermissionPopUp(
        fragment: Fragment,
        isSilent: Boolean = false,
        androidRationalEnabled: Boolean = true,
        ycResolverStateListener: YCUrlResolver.YCResolverStateListener? = null
    ) {

        if (!AppPackageInfoUtil.hasRequestedPermission(
                fragment.requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // When hasRequestedPermission returns false, the caller is released at once through
            // onSuccess, and no dialog or request follows.
            ycResolverStateListener?.onSuccess()
            return
        }

        // The listener is handed over only for these three activity types. Any other host keeps
        // nothing, so the later permission result cannot reach this listener through the activity.
        when (fragment.requireActivity()) {
            is CardListActivity -> (fragment.requireActivity() as CardListActivity).setYCResolverStateListener(
                ycResolverStateListener
            )
            is CardsTabsActivity -> (fragment.requireActivity() as CardsTabsActivity).setYCResolverStateListener(
                ycResolverStateListener
            )
            is NBAHomeActivity -> (fragment.requireActivity() as NBAHomeActivity).setYCResolverStateListener(
                ycResolverStateListener
            )
        }

        // Fine and background location go into one array and are requested together in a single
        // system call.
        val permissionStringList: ArrayList<String> = ArrayList()
        permissionStringList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissionStringList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)


        // The branch is chosen from both flags. For example, with permission granted, isSilent =
        // true and androidRationalEnabled = true, this test fails and the rationale dialog is
        // shown again.
        if (fragment.requireActivity().checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && !isSilent
        ) {
            /* If user has already granted permission, show alert that user already gave permission */
            AlertDialog.Builder(fragment.requireActivity())
                .setIcon(R.drawable.icon_location)
                .setTitle(fragment.requireActivity().getString(R.string.location_permission_popup_title_permission_granted))
                .setMessage(
                    fragment.requireActivity()
                        .getString(R.string.location_permission_popup_description_permission_granted)
                )
                .setPositiveButton(R.string.ok) { di, _ ->
                    ycResolverStateListener?.onSuccess()
                    // Both buttons report success, because the permission is already held.
                    di.dismiss()
                }
                .setNegativeButton(R.string.open_settings) { di, _ ->
                    ycResolverStateListener?.onSuccess()
                    // The app-details settings page opens after onSuccess has already run, so the
                    // caller does not wait for the user to come back from settings.
                    openSettingsScreen(fragment)
                    di.dismiss()
                }
                .show()
            /* Since user has already granted permission, no need to request here */
        } else if (androidRationalEnabled) {
            Log.v(TAG, "Version : ${Build.VERSION.SDK_INT}")
            // OK calls requestPermissions on the activity with request code 2, so the outcome
            // arrives in the activity's onRequestPermissionsResult. Cancel requests nothing.
            AlertDialog.Builder(fragment.requireActivity())
                .setIcon(R.drawable.icon_location)
                .setTitle(
                    String.format(
                        fragment.requireActivity()
                            .getString(R.string.location_permission_popup_title),
                        fragment.requireActivity().getString(R.string.app_name)
                    )
                )
                .setMessage(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    fragment.requireActivity().getString(R.string.location_permission_popup_description)
                }
                else {
                    fragment.requireActivity().getString(R.string.location_permission_popup_description)
                })
                .setPositiveButton(android.R.string.ok) { di, _ ->
                    fragment.requireActivity().requestPermissions(
                        permissionStringList.toTypedArray(),
                        2
                    )
                    di.dismiss()
                }
                .setNegativeButton(android.R.string.cancel) { di, _ ->
                    permissionStringList.remove(Manifest.permission.ACCESS_FINE_LOCATION)
                    // On Android 10 the background permission is dropped as well
                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) permissionStringList.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    // Declining still reports success, so the caller's flow continues without
                    // location access.
                    ycResolverStateListener?.onSuccess()
                    di.dismiss()
                }
                .show()
        } else {
            /* Request the permissions directly, without a rationale dialog */
            fragment.requireActivity().requestPermissions(
                permissionStringList.toTypedArray(),
                2
            )
        }
    }

    /**
     * Unlike the fragment variant, this dialog has no listener. The caller owns
     * permissionStringList, and Cancel removes background location from that same list, so the
     * caller sees the change afterwards.
     */
    fun showLocationPermissionPopUpFor11(
        permissionStringList: ArrayList<String>,
        activity: Activity
    ) {
        Log.v(TAG, "Version : ${Build.VERSION.SDK_INT}")
        if (!AppPackageInfoUtil.hasRequestedPermission(
                activity,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        ) {
            // Returns with no dialog and no callback when hasRequestedPermission returns false for
            // background location.
            return
        }
        AlertDialog.Builder(activity)
            .setIcon(R.drawable.icon_location)
            .setTitle(
                String.format(
                    activity.resources.getString(R.string.location_permission_popup_title_android_11),
                    activity.getString(R.string.app_name)
                )
            )
            .setMessage(activity.resources.getString(R.string.location_permission_popup_description_android_11))
            .setPositiveButton(android.R.string.ok) { di, _ ->
                activity.requestPermissions(
                    permissionStringList.toTypedArray(),
                    4
                )
                di.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { di, _ ->
                permissionStringList.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                di.dismiss()
            }
            .show()
    }

    /**
     * Opens the system details screen for this app, addressed by a "package:" URI built from the
     * activity's package name.
     */
    private fun openSettingsScreen(fragment: Fragment) {
        fragment.requireActivity().startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", fragment.requireActivity().packageName, null))
        )
    }
}
