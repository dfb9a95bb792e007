/*
 * Drives the terms-of-use screen. start shows the stored text when isArchticsOnly is set and that
 * text is present, and otherwise loads the terms through the model. acceptTerms and declineTerms
 * report the outcome and dismiss the view. The loaded response is kept so its version can be sent
 * on acceptance, and every view call is skipped while getView() returns null.
 */
package com.dranotix.tickets.entrance

import androidx.core.util.Consumer
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.entrance.TermsOfUseModel.TermsOfUseTextResponse
import com.dranotix.tickets.login.ConfigManager

internal class TermsOfUsePresenter(
    private val mModel: TermsOfUseModel,
    private val mConfigManager: ConfigManager
) : BasePresenter<TermsOfUseContract.View>(),
    TermsOfUseContract.Presenter {

    private val isArchticsOnly: Boolean
        get() = mConfigManager.isArchticsOnly()

    /**
     * Set only on the network path of start. It stays null when stored text was shown, so
     * acceptTerms then falls back to an empty version.
     */
    private var textResponse: TermsOfUseTextResponse? = null

    override fun start() {
        getView()?.setLoading(true)
        if (isArchticsOnly && mModel.getTermsOfUse().isNotEmpty()) {
            onTextLoaded(mModel.getTermsOfUse())
        } else {
            mModel.loadTermsOfUse(
                Consumer {
                    if (it.error != null) {
                        onError()
                        return@Consumer
                    }
                    onTextLoaded(it)
                }
            )
        }
    }

    override fun acceptTerms() {
        // Example: when isArchticsOnly is set but the stored version is empty, the loaded
        // response's version is used; if nothing was loaded, "" is sent.
        val termsVersion: String? =
            if (isArchticsOnly && mModel.getTermsOfUseVersion().isNotEmpty()) {
                mModel.getTermsOfUseVersion()
            } else {
                textResponse?.version
            }

        mModel.acceptTermsOfUse(
            termsVersion ?: "",
            Consumer {
                // A non-null error string means failure, which rejects the terms and dismisses the
                // view, just like a load error.
                if (it != null) {
                    onError()
                    return@Consumer
                }
                onTermsAcceptedSuccessfully()
            }
        )
    }

    override fun declineTerms() {
        onTermsDeclined()
    }

    private fun onTextLoaded(termsOfUse: String) = getView()?.run {
        setLoading(false)
        showTermsText(termsOfUse)
    }

    private fun onTextLoaded(response: TermsOfUseTextResponse) {
        this.textResponse = response
        getView()?.let {
            it.setLoading(false)
            it.showTermsText(response.text)
        }
    }

    private fun onTermsAcceptedSuccessfully() = getView()?.let {
        it.onTermsAccepted()
        it.dismissView()
    }

    private fun onTermsDeclined() = getView()?.let {
        it.onTermsRejected()
        it.dismissView()
    }

    private fun onError() = getView()?.let {
        it.setLoading(false)
        it.onTermsRejected()
        it.dismissView()
    }
}
