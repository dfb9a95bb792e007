package com.dranotix.tickets

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dranotix.tickets.login.UserInfoManager

/**
 * Watches the host app come to the foreground: member info marked dirty while it was away is
 * fetched again then.
 */
internal class AppObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        UserInfoManager.getInstance().refreshMemberInfoIfDirty()
    }
}
