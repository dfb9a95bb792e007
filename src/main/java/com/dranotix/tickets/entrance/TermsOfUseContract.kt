package com.dranotix.tickets.entrance

/**
 * Contract between the terms of use dialog and its presenter.
 */
internal interface TermsOfUseContract {
    interface View {
        fun setLoading(isLoading: Boolean)
        fun showTermsText(text: String)
        fun onTermsAccepted()
        fun onTermsRejected()
        fun dismissView()
    }

    interface Presenter {
        fun start()
        fun acceptTerms()
        fun declineTerms()
    }
}
