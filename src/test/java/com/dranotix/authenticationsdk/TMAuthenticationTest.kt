package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.webkit.WebView

import java.time.Duration

import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAWebViewClient

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

import stubs.authsdk.SignInServer

/**
 * The sign-in SDK against the sign-in stand-in: configuration bootstrap, web login ending in a
 * stored token, refresh of an expired token, member details and logout.
 */
@RunWith(RobolectricTestRunner::class)
class TMAuthenticationTest {

    private lateinit var server: SignInServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The quick-login spinner animates forever: frames wait for the clock, so idling ends.
        ShadowChoreographer.setPaused(true)
        server = SignInServer(0)
        System.setProperty(SignInServer.SERVER_SETTING, server.url())
        server.setConfiguration(API_KEY, CONFIGURATION)
        server.setMemberDetails("""{"hostMember":{"member_id":"m-1","email":"fan@example.com","first_name":"Pat"}}""")
        // The host app declares an activity for the redirect scheme; the login screen checks it.
        val redirect = ComponentName(context.packageName, "host.RedirectActivity")
        shadowOf(context.packageManager).addActivityIfNotPresent(redirect)
        shadowOf(context.packageManager).addIntentFilterForActivity(
            redirect,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme(SCHEME) }
        )
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(SignInServer.SERVER_SETTING)
    }

    private fun build(apiKey: String = API_KEY): Result<TMAuthentication> =
        runBlocking { TMAuthentication.Builder(apiKey, "Client").build(context) }

    private fun <T> waitFor(value: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            value()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    private fun login(auth: TMAuthentication): Activity {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val intent = auth.getLoginIntent(from)
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(screen, intent).setup()
        // What the web sign-in page hands back through the redirect.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("$SCHEME://login?code=${server.issueCode()}")))
        return controller.get()
    }

    @Test
    fun buildFetchesConfigurationAndWebLoginStoresTheToken() {
        val auth = build().getOrThrow()
        assertEquals(LoginFlow.ModernAccounts, auth.configuration.base.loginFlow)
        assertNotNull(auth.configuration.modernAccounts?.host)

        login(auth)
        val token = waitFor { runBlocking { auth.getToken(AuthSource.HOST) } }
        assertTrue(server.isValidAccessToken(token))
    }

    @Test
    fun unknownApiKeyFailsTheBuild() {
        assertTrue(build("other-key").isFailure)
    }

    @Test
    fun expiredTokenIsRefreshedAndLogoutRevokesIt() {
        val auth = build().getOrThrow()
        login(auth)
        val first = waitFor { runBlocking { auth.getToken(AuthSource.HOST) } }!!

        // The stored expiry lies in the past: the next read refreshes through the server.
        val repository = authRepository()
        val stored = repository.getAuthTokenData(API_KEY, AuthSource.HOST)!!
        repository.saveAuthTokenData(API_KEY, stored.copy(expiresAt = 1000), AuthSource.HOST)
        val refreshed = runBlocking { auth.getToken(AuthSource.HOST) }
        assertNotEquals(first, refreshed)
        assertTrue(server.isValidAccessToken(refreshed))
        assertFalse(server.isValidAccessToken(first))

        assertTrue(runBlocking { auth.logout() })
        assertFalse(server.isValidAccessToken(refreshed))
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
    }

    @Test
    fun memberDetailsNeedASignedInMember() {
        val auth = build().getOrThrow()
        assertTrue(runBlocking { auth.fetchUserDetails() } is Either.Error)

        login(auth)
        waitFor { runBlocking { auth.getToken(AuthSource.HOST) } }
        val details = runBlocking { auth.fetchUserDetails() }
        assertEquals("fan@example.com", (details as Either.Data).data.hostMember?.email)
    }

    @Test
    fun deviceVerificationStoresTheVerifiedDeviceToken() {
        val auth = build().getOrThrow()
        login(auth)
        waitFor { runBlocking { auth.getToken(AuthSource.HOST) } }

        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val intent = auth.getMFAIntent(from, "m-1")!!
        val mfa = Robolectric.buildActivity(MFAActivity::class.java, intent).setup().get()
        // The widget page gets its client token from the server, then reports the verified device.
        val webView = waitFor { mfa.findViewById<WebView>(R.id.mfa_webview)?.takeIf { shadowOf(it).webViewClient != null } }!!
        val widget = shadowOf(webView).webViewClient as MFAWebViewClient
        server.registerDeviceToken("dvt-1")
        widget.onVerified("""{"verifiedDeviceToken":"dvt-1"}""")

        assertEquals("dvt-1", waitFor { shadowOf(mfa).resultIntent?.getStringExtra("DEVICE_VERIFIED_TOKEN") })
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).resultCode)
        assertEquals("dvt-1", runBlocking { auth.getDeviceVerificationToken("m-1") })
    }

    @Test
    fun sportXRLoginRefreshAndLogout() {
        server.setConfiguration(API_KEY, SPORTXR_CONFIGURATION)
        val auth = build().getOrThrow()
        assertEquals(LoginFlow.SportXR, auth.configuration.base.loginFlow)

        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val intent = auth.getLoginIntent(from)
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(screen, intent).setup()
        // The identity page redirects back with the state the screen sent and a code.
        val state = context.getSharedPreferences("SportXRPreferences", 0).getString("sports_xr_state_key", null)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("$SCHEME://callback?state=$state&code=${server.issueCode()}")))
        val first = waitFor { runBlocking { auth.getToken(AuthSource.SPORTXR) } }
        assertTrue(server.isValidAccessToken(first))

        val repository = com.dranotix.authenticationsdk.internal.login.data.AuthRepository.AuthRepositoryImpl(
            context, "GeneralAuthPreferencesTMAuthenticationSDK", "GeneralAuthSharedPreferencesTMAuthenticationSDK"
        )
        val stored = repository.getAuthTokenData(API_KEY, AuthSource.SPORTXR)!!
        repository.saveAuthTokenData(API_KEY, stored.copy(expiresAt = 1000), AuthSource.SPORTXR)
        val refreshed = runBlocking { auth.getToken(AuthSource.SPORTXR) }
        assertTrue(server.isValidAccessToken(refreshed))
        assertFalse(server.isValidAccessToken(first))

        assertTrue(runBlocking { auth.logout() })
        assertFalse(server.isValidAccessToken(refreshed))
    }

    private fun authRepository() =
        com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository(
            context,
            "ModernAccountsAuthPreferencesTMAuthenticationSDK",
            "ModernAccountsAuthSharedPreferencesTMAuthenticationSDK"
        )

    private companion object {
        const val API_KEY = "key-1"
        const val SCHEME = "psdkauth"
        const val CONFIGURATION = """{"locale":"en-us","ruleIdentifier":"r-1","hostConsumerKey":"key-1",
            "hostLoginModernAccountsEnabled":"true","modernAccountsClientId":"client-1",
            "modernAccountsScope":"openid","modernAccountsRedirectScheme":"psdkauth",
            "mfaHostEnabled":"true","mfaAndroidClientId":"mfa-1"}"""
        const val SPORTXR_CONFIGURATION = """{"locale":"en-us","sportXRConsumerKey":"sx-client",
            "sportXRRedirectScheme":"psdkauth://callback","sportXRTenantId":"tenant:club","sportXRScope":"openid"}"""
    }
}
