/*
 * Shows the terms of use in a non-cancelable dialog, rendering HTML text in a WebView with agree
 * and disagree buttons. A presenter is built on first use from managers resolved through the SDK's
 * Koin container and is attached in onViewCreated, then drives the view through setLoading,
 * showTermsText and dismissView. Either button forwards the choice to the presenter, notifies the
 * optional listener and dismisses the dialog.
 */
package com.dranotix.tickets.entrance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.databinding.TicketsFragmentTermsAndConditionsBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import org.koin.android.ext.android.getKoinScope

internal class TermsOfUseDialogFragment : DialogFragment(), TermsOfUseContract.View, TicketsSdkKoinComponent {
    private var mListener: TermsOfUseListener? = null
    /**
     * Each manager is resolved from Koin on first access, not at construction, so nothing is
     * looked up before the fragment first needs it.
     */
    private val userInfoManager: UserInfoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(UserInfoManager::class, null, null)
    }
    private val tokenManager: TokenManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(TokenManager::class, null, null)
    }
    private val configManager: ConfigManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(ConfigManager::class, null, null)
    }
    /**
     * Built on first access, which is the setView call in onViewCreated; that is when the three
     * managers are first resolved.
     */
    private val mPresenter: TermsOfUsePresenter by lazy {
        TermsOfUsePresenter(
            TermsOfUseModel(
                TermsOfUseApi(
                    TmxNetworkRequestQueue.getInstance(),
                    userInfoManager,
                    tokenManager,
                ),
                userInfoManager,
            ),
            configManager,
        )
    }
    private lateinit var binding: TicketsFragmentTermsAndConditionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TicketsFragmentTermsAndConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketsAgreeBtn.setOnClickListener {
            // The flag lives in the companion object, so it outlasts this dialog and stays true
            // until clearJustAcceptedFlag is called.
            TermsOfUseDialogFragment.justAccepted = true
            mPresenter.acceptTerms()
            mListener?.onTermsAccepted()
            dismiss()
        }

        binding.ticketsDisagreeBtn.setOnClickListener {
            mPresenter.declineTerms()
            mListener?.onTermsRejected()
            dismiss()
        }

        // The view is attached before start so the presenter has a target for any callbacks start
        // triggers.
        mPresenter.setView(this)
        mPresenter.start()
        // Together with setCanceledOnTouchOutside(false) in onStart, this leaves the two buttons
        // as the only way to close the dialog.
        setCancelable(false)
    }

    override fun setLoading(isLoading: Boolean) {
        // While loading, the progress bar replaces the text and both buttons are disabled, so no
        // answer can be given before the terms appear.
        binding.ticketsTermsProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.ticketsTermsTextWV.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.ticketsAgreeBtn.isEnabled = !isLoading
        binding.ticketsDisagreeBtn.isEnabled = !isLoading
    }

    override fun showTermsText(text: String) {
        binding.ticketsTermsTextWV.loadDataWithBaseURL("", text, MIME_TYPE, ENCODING, "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is dropped with the view, so later presenter callbacks reach no listener.
        mListener = null
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(false)
    }

    fun setListener(listener: TermsOfUseListener?) {
        this.mListener = listener
    }

    override fun onTermsAccepted() {
        mListener?.onTermsAccepted()
    }

    override fun onTermsRejected() {
        mListener?.onTermsRejected()
    }

    override fun dismissView() {
        dismiss()
    }

    interface TermsOfUseListener {
        fun onTermsAccepted()
        fun onTermsRejected()
    }

    companion object {
        private const val ENCODING = "UTF-8"
        private const val MIME_TYPE = "text/html"

        fun newInstance(): TermsOfUseDialogFragment {
            return TermsOfUseDialogFragment()
        }

        var justAccepted = false

        fun clearJustAcceptedFlag() {
            justAccepted = false
        }
    }
}
