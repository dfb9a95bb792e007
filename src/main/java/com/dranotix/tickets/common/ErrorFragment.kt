/*
 * Fragment that renders ErrorScreen in Compose for an Error passed through its arguments. It
 * reports the user's choice only through fragment results, with one request key for retry and one
 * for logout, so the host listens for those keys. newInstance is the way to build it, because the
 * error is read back from the arguments on first use.
 */
package com.dranotix.tickets.common

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import kotlinx.parcelize.Parcelize

class ErrorFragment : Fragment() {
    /**
     * Read lazily on first composition; missing arguments or a missing Error throw instead of
     * showing an empty screen.
     */
    private val error by lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), ERROR_BUNDLE_KEY, Error::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the view, since the fragment can outlive its view,
            // for example on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ErrorScreen(
                    error,
                    { setFragmentResult(ERROR_FRAGMENT_RETRY_REQUEST_KEY, Bundle()) },
                    { setFragmentResult(ERROR_FRAGMENT_LOGOUT_REQUEST_KEY, Bundle()) }
                )
            }
        }

    /**
     * Parcelable so the error can travel in the arguments and survive fragment recreation.
     */
    sealed class Error: Parcelable {
        @Parcelize
        data class HttpError(val statusCode: Int, val message: String?): Error()

        @Parcelize
        data object GenericError: Error()
    }

    companion object {
        fun newInstance(error: Error): ErrorFragment =
            ErrorFragment().apply { arguments = Bundle().apply { putParcelable(ERROR_BUNDLE_KEY, error) } }

        /**
         * This key holds the whole Error object, not just a status code; it only has to match
         * between newInstance and the lazy read.
         */
        private const val ERROR_BUNDLE_KEY = "statusCode"

        internal const val ERROR_FRAGMENT_RETRY_REQUEST_KEY = "errorFragmentRetryRequestKey"
        internal const val ERROR_FRAGMENT_LOGOUT_REQUEST_KEY = "errorFragmentLogoutRequestKey"
    }
}
