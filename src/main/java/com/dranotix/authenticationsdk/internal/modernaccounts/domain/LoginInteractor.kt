/*
 * Runs the per-back-end login flow for modern accounts. exchangeToken gets a token from the
 * repository, stores it with AuthDataSaver under the subclass's AuthSource, marks the shared
 * LoginStateManager as logged in, and wraps the outcome in Result. login then sends that token's
 * access and atlas tokens to the repository's sign-in call, using the language saved by the last
 * exchange. The three concrete classes differ only in the source and backend type they fix.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.AuthTokenResult
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.Result
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Turns the code of a modern accounts redirect into a stored token for one back end, and signs
 * that token in to the host system.
 */
internal interface LoginInteractor {

    enum class NextAction {
        CloseScreen,
        ShowLinkAccounts
    }

    suspend fun exchangeToken(
        code: String,
        redirectUri: String,
        scope: String?,
        startNewSession: Boolean,
        storyName: String?,
        quickLoginFromUser: Boolean,
        allowTeamToHostSystemExchange: Boolean,
        language: String,
        loginType: TMAuthentication.LoginType?,
    ): Result<AuthTokenResult>

    suspend fun login(authTokenResult: AuthTokenResult): Boolean

    abstract class Base(
        private val loginRepository: ModernAccountsLoginRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authDataSaver: AuthDataSaver,
        private val source: AuthSource,
        private val backendType: String,
    ) : LoginInteractor {

        /**
         * Set by exchangeToken and read by login, so login should follow an exchange on the same
         * instance. Before any exchange it is empty, and HeadersBuilder then leaves out the
         * language header.
         */
        private var language: String = ""

        override suspend fun exchangeToken(
            code: String,
            redirectUri: String,
            scope: String?,
            startNewSession: Boolean,
            storyName: String?,
            quickLoginFromUser: Boolean,
            allowTeamToHostSystemExchange: Boolean,
            language: String,
            loginType: TMAuthentication.LoginType?,
        ): Result<AuthTokenResult> {
            this.language = language
            // Order matters: the token is saved and the login state set only after a successful
            // exchange, so a failure leaves both unchanged.
            return try {
                val token = loginRepository.exchangeToken(
                    code, redirectUri, scope, startNewSession, storyName,
                    allowTeamToHostSystemExchange, backendType, language, modernAccountsData
                )
                authDataSaver.save(source, token)
                // Looked up from the SDK's own Koin instead of being injected; Koin's get throws
                // if no LoginStateManager is defined there.
                AuthSdkKoinContext.koin.get<LoginStateManager>().setCurrentState(ServiceLoginState.LOGGED_IN)
                Result.Success(AuthTokenResult(source, token))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other error becomes a Failure value instead of a throw, including the
                // repository's UserException types and a failed save.
                Result.Failure(e)
            }
        }

        /**
         * Nothing is caught here; the repository's login already returns false on ordinary
         * failures.
         */
        override suspend fun login(authTokenResult: AuthTokenResult): Boolean =
            loginRepository.login(
                authTokenResult.authToken.accessToken,
                authTokenResult.tmx?.atlas,
                backendType,
                language
            )
    }

    class ArchitcsLoginInteractor @Inject constructor(
        loginRepository: ModernAccountsLoginRepository,
        modernAccountsData: ModernAccountsData,
        authDataSaver: AuthDataSaver,
    ) : Base(loginRepository, modernAccountsData, authDataSaver, AuthSource.ARCHTICS, "ARCHTICS")

    class HostLoginInteractor @Inject constructor(
        loginRepository: ModernAccountsLoginRepository,
        modernAccountsData: ModernAccountsData,
        authDataSaver: AuthDataSaver,
    ) : Base(loginRepository, modernAccountsData, authDataSaver, AuthSource.HOST, "HOST")

    /**
     * The backend type sent in headers is "MICROFLEX", while the token is stored under
     * AuthSource.MFX.
     */
    class MFXLoginInteractor @Inject constructor(
        loginRepository: ModernAccountsLoginRepository,
        modernAccountsData: ModernAccountsData,
        authDataSaver: AuthDataSaver,
    ) : Base(loginRepository, modernAccountsData, authDataSaver, AuthSource.MFX, "MICROFLEX")
}
