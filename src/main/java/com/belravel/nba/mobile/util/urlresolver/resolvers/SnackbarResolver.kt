package com.belravel.nba.mobile.util.urlresolver.resolvers

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.belravel.common.android.application.BaseApplication
import com.google.android.material.snackbar.Snackbar

/** Shows a short confirmation at the bottom of the screen in front (a toast when no screen is). */
object SnackbarResolver {
    @JvmStatic
    fun showSnackbar(message: String, context: Context) {
        val activity = context as? Activity ?: BaseApplication.getInstance()?.currentActivity
        val root = activity?.findViewById<android.view.View>(android.R.id.content)
        if (root != null) {
            Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
