/*
 * Runs the view-model side of a multi-factor authentication screen that uses a web view. It gets
 * an MFA token, either straight from a caller-supplied clientToken or from MFATokenFetcher, and
 * then saves or passes on the device verification token. Tokens, errors, close requests and
 * loading state go out through LiveData that the screen observes. getMFAToken sets the
 * saveDeviceToken flag that setDeviceVerificationToken reads, so getMFAToken must run first for
 * its choice to apply.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class MFAViewModel @Inject constructor(
    private val cookieResolver: CookieResolver,
    private val tokenFetcher: MFATokenFetcher,
    private val deviceVerificationInteractor: DeviceVerificationInteractor,
    private val webViewClientErrorHandler: WebViewClientErrorHandler
) : ViewModel() {

    private val uiStateHolder = mutableStateOf(MFAUIStates.UiState())
    private val mfaTokenLiveData: MutableLiveData<String> = MutableLiveData("")
    private val dvtLiveData: MutableLiveData<String> = MutableLiveData("")
    private val mfaErrorState: MutableLiveData<MFAErrorType?> = MutableLiveData(null)
    private val closeMfaLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val loadingStatus: MutableLiveData<Boolean> = MutableLiveData(null)
    /**
     * Starts true, so a device verification token that arrives before any getMFAToken call takes
     * the save path.
     */
    private var saveDeviceToken = true

    private fun setUiState(uiState: MFAUIStates.UiState) {
        uiStateHolder.value = uiState
    }

    fun getUiState() = uiStateHolder.value

    fun setCookies(host: String) {
        cookieResolver.setCookies(host)
    }

    fun getMFAToken(language: String, memberId: String, additionalProperties: Map<String, Any?>) {
        // A non-null clientToken skips the fetch and turns off saving of the later device token.
        // For example, mapOf("clientToken" to "abc") emits "abc" at once.
        if (additionalProperties["clientToken"] != null) {
            // Access the client token directly
            saveDeviceToken = false
            mfaTokenLiveData.value = additionalProperties["clientToken"] as String
        } else {
            saveDeviceToken = true
            // viewModelScope runs on the main dispatcher, so assigning value inside the coroutine
            // is allowed. A null token from the fetcher is reported as a Generic error.
            viewModelScope.launch {
                val token = tokenFetcher.fetchToken(language, memberId)
                if (token != null) {
                    mfaTokenLiveData.value = token
                } else {
                    mfaErrorState.value = MFAErrorType.Generic
                }
            }
        }
    }

    fun setDeviceVerificationToken(token: String?, isSmartQueue: Boolean) {
        // When the caller supplied the client token, the raw device token is passed on unsaved,
        // and null becomes an empty string. postValue lets this be called off the main thread.
        if(!saveDeviceToken) {
            dvtLiveData.postValue(token ?: "")
            return
        }
        viewModelScope.launch {
            // Only a non-null result from the interactor reaches observers; a null result is
            // reported as a Generic error.
            val verifiedToken = deviceVerificationInteractor.tryToSaveDeviceVerifiedToken(
                token,
                isSmartQueue
            )
            if (verifiedToken != null) {
                dvtLiveData.value = verifiedToken
            } else {
                mfaErrorState.value = MFAErrorType.Generic
            }
        }
    }

    fun onHideProgressBar() {
        loadingStatus.postValue(false)
    }

    fun onWebViewClientError(errorData: String) {
        // The handler turns the raw error text into the value that error observers receive.
        mfaErrorState.postValue(webViewClientErrorHandler.onHandleError(errorData))

    }

    fun onWebViewClientCancel() {
        mfaErrorState.postValue(MFAErrorType.UserCancelled)
    }

    fun onWebViewClientClose() {
        closeMfaLiveData.postValue(true)
    }

    /**
     * Observers get read-only views, and only this class writes to the mutable holders.
     */
    fun getMfaTokenLiveData(): LiveData<String> = mfaTokenLiveData
    fun getDeviceVerificationTokenLiveData(): LiveData<String> = dvtLiveData
    fun getMfaErrorStateLiveData(): LiveData<MFAErrorType?> = mfaErrorState
    fun getCloseMfaLiveData(): LiveData<Boolean> = closeMfaLiveData
    fun getLoadingStatusLiveData(): LiveData<Boolean> = loadingStatus

    class Factory @Inject constructor(
        private val cookieResolver: CookieResolver,
        private val tokenFetcher: MFATokenFetcher,
        private val deviceVerificationInteractor: DeviceVerificationInteractor,
        private val webViewClientErrorHandler: WebViewClientErrorHandler
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not checked. Each call builds a new MFAViewModel from the injected
         * collaborators and casts it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MFAViewModel(
                cookieResolver,
                tokenFetcher,
                deviceVerificationInteractor,
                webViewClientErrorHandler
            ) as T
        }
    }
}
