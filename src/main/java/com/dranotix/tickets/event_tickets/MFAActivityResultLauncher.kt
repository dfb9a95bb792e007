package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.MFAErrorType

/**
 * Starts the sign-in SDK's MFA screen for a fragment and hands back its outcome: the device verified token
 * on RESULT_OK, else the MFA error it returned (a plain cancel counts as UserCancelled). It registers for
 * the result, so it must be created before the fragment starts.
 */
class MFAActivityResultLauncher(
    fragment: Fragment,
    private val onSuccess: (String) -> Unit,
    private val onError: (MFAErrorType) -> Unit
) {
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onSuccess(result.data?.getStringExtra("DEVICE_VERIFIED_TOKEN") ?: "")
        } else {
            onError(result.data?.getSerializableExtra("MFA_ERROR") as? MFAErrorType ?: MFAErrorType.UserCancelled)
        }
    }

    fun launch(intent: Intent) {
        launcher.launch(intent)
    }
}
