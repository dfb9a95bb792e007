/*
 * Chooses how to start a login from the authentication params. When there is no external token, it
 * launches the login intent through the caller's activity result launcher. Otherwise it runs the
 * authentication SDK's login call with the success and failure callbacks. If the SDK returns no
 * login intent, a LoginLauncherException is thrown before either path starts.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.internal.exception.LoginLauncherError
import com.dranotix.purchase.internal.exception.LoginLauncherException
import kotlinx.coroutines.launch

class LoginLauncherDelegate {
    internal fun launchLoginScreen(
        tmAuthenticationParams: TMAuthenticationParams,
        tmAuthentication: TMAuthentication,
        loginLauncher: ActivityResultLauncher<Intent>,
        externalTokenProvider: ExternalTokenProvider?,
        activity: FragmentActivity,
        success: ((token: String) -> Unit),
        failure: ((code: Int, message: String?) -> Unit)
    ) {
        val intent = tmAuthentication.getLoginIntent(activity)
        if (intent == null) {
            throw LoginLauncherException(LoginLauncherError.INTENT_EMPTY)
        }
        // A null external token and an empty one both take this path. Its result then arrives
        // through whatever callback registered loginLauncher, not through success or failure.
        if (shouldLaunchNormalLogin(intent, tmAuthenticationParams.externalToken)) {
            loginLauncher.launch(intent)
        } else if (shouldLaunchExternalLogin(intent, tmAuthenticationParams.externalToken)) {
            // The coroutine belongs to the activity's lifecycle scope, so destroying the activity
            // cancels the login. This method returns before the login completes.
            activity.lifecycleScope.launch {
                tmAuthentication.login(
                    activity,
                    tmAuthenticationParams,
                    success,
                    failure,
                    externalTokenProvider
                )
            }
        } else {
            throw LoginLauncherException(LoginLauncherError.INTENT_EMPTY)
        }
    }

    private fun shouldLaunchNormalLogin(intent: Intent?, externalToken: String?): Boolean {
        return intent != null && externalToken.isNullOrEmpty()
    }

    private fun shouldLaunchExternalLogin(intent: Intent?, externalToken: String?): Boolean {
        return intent != null && !externalToken.isNullOrEmpty()
    }
}
