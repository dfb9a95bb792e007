package com.belravel.nba.mobile.home.recycler.utils

import android.util.Log

import com.belravel.nba.mobile.c2dm.BetterC2DMManager

/** Logs the outcome of a push opt-in made from the profile form. */
open class PushRegistrationListener : BetterC2DMManager.RegistrationListener {
    override fun onRegistrationSuccess(code: BetterC2DMManager.C2DMCode?) {
        Log.d(TAG, "Push registration: $code")
    }

    override fun onRegistrationError(code: BetterC2DMManager.C2DMCode?) {
        Log.w(TAG, "Push registration failed: $code")
    }

    override fun onSettingsUpdateSuccess() {}

    override fun onSettingsUpdateError() {}
}
