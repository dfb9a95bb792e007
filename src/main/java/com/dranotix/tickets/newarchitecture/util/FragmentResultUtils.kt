/*
 * Passes an ErrorFragment.Error between fragments through the FragmentManager result API:
 * setErrorResult packs it into a Bundle and setErrorResultListener unpacks it, and both sides
 * share the private keys below, so they only pair with each other.
 */
package com.dranotix.tickets.newarchitecture.util

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.dranotix.tickets.common.ErrorFragment

private const val SET_ERROR_FRAGMENT_RESULT_KEY = "setErrorFragmentResultKey"
private const val SET_ERROR_FRAGMENT_RESULT_ERROR_BUNDLE_KEY = "setErrorFragmentResultErrorBundleKey"

fun FragmentManager.setErrorResult(error: ErrorFragment.Error) {
    val result = Bundle().apply { putParcelable(SET_ERROR_FRAGMENT_RESULT_ERROR_BUNDLE_KEY, error) }
    setFragmentResult(SET_ERROR_FRAGMENT_RESULT_KEY, result)
}

fun FragmentManager.setErrorResultListener(
    lifecycleOwner: LifecycleOwner,
    listener: (error: ErrorFragment.Error) -> Unit,
) {
    // The listener gets results only while lifecycleOwner is at least started, and registering
    // again under this key replaces the earlier listener.
    setFragmentResultListener(SET_ERROR_FRAGMENT_RESULT_KEY, lifecycleOwner) { _, bundle ->
        val error = requireNotNull(
            BundleCompat.getParcelable(
                bundle,
                SET_ERROR_FRAGMENT_RESULT_ERROR_BUNDLE_KEY,
                ErrorFragment.Error::class.java
            )
        )
        listener.invoke(error)
    }
}
