/*
 * Exercises the authentication SDK end to end against a local SignInServer. setUp starts the
 * server, publishes its URL through a system property, seeds configuration and member details,
 * registers a redirect activity and installs an in-memory keystore provider under the Android
 * keystore's name; tearDown undoes the server, property and provider steps. Tests build the SDK,
 * sign in through login, which delivers a redirect carrying a server-issued code, then poll with
 * waitFor until the stored token appears. Device-binding calls run on a worker thread through
 * offMain while the main looper idles, and verdict checks their signatures against keys held by
 * the in-memory provider.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.webkit.WebView

import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.MessageDigest
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.Signature
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.time.Duration
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

import androidx.fragment.app.FragmentActivity

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAWebViewClient
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.DeviceBindingResultCallEnqueueCallback

import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

import stubs.authsdk.SignInServer

/**
 * The sign-in SDK against the sign-in stand-in: configuration bootstrap, web login ending in a
 * stored token, refresh of an expired token, member details, logout and device binding.
 */
@RunWith(RobolectricTestRunner::class)
class TMAuthenticationTest {

    private lateinit var server: SignInServer
    /**
     * A getter, so each use reads the current test's application rather than one captured when the
     * instance was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The quick-login spinner animates forever: frames wait for the clock, so idling ends.
        ShadowChoreographer.setPaused(true)
        server = SignInServer(0)
        // Must be set before build runs; tearDown clears it so no later test sees this server's
        // URL.
        System.setProperty(SignInServer.SERVER_SETTING, server.url())
        // Only API_KEY gets a configuration, which unknownApiKeyFailsTheBuild relies on.
        server.setConfiguration(API_KEY, CONFIGURATION)
        // The default member details, whose email memberDetailsNeedASignedInMember checks.
        server.setMemberDetails("""{"hostMember":{"member_id":"m-1","email":"fan@example.com","first_name":"Pat"}}""")
        // The host app declares an activity for the redirect scheme; the login screen checks it.
        val redirect = ComponentName(context.packageName, "host.RedirectActivity")
        shadowOf(context.packageManager).addActivityIfNotPresent(redirect)
        // The filter accepts VIEW intents with the psdkauth scheme, the same scheme CONFIGURATION
        // names as its redirect scheme.
        shadowOf(context.packageManager).addIntentFilterForActivity(
            redirect,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme(SCHEME) }
        )
        // Robolectric has no Android keystore: an in-memory one takes its provider name.
        Security.removeProvider(KEYSTORE)
        // Removing first matters: addProvider ignores a provider whose name is already installed,
        // so without it the real or previous provider would stay.
        Security.addProvider(InMemoryKeyStoreProvider())
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(SignInServer.SERVER_SETTING)
        // Each setUp installs a new provider with an empty key map, so no keys carry over between
        // tests.
        Security.removeProvider(KEYSTORE)
    }

    /**
     * Builds the SDK synchronously; the Result is a failure when the server refuses the key.
     */
    private fun build(apiKey: String = API_KEY): Result<TMAuthentication> =
        runBlocking { TMAuthentication.Builder(apiKey, "Client").build(context) }

    /**
     * Up to 200 rounds, each advancing the main looper by 25 ms and sleeping 25 ms of real time,
     * so about 5 seconds of real time at most; repeat is inline, so the return inside it leaves
     * waitFor with the first non-null value, and null means time ran out.
     */
    private fun <T> waitFor(value: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            value()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /**
     * Takes the login intent the SDK builds for a plain host activity, starts the activity class
     * it names, then delivers the redirect to that screen as a new intent.
     */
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
        // The token is stored asynchronously after the redirect, so getToken is polled until it
        // stops returning null.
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
        // Refresh yields a new token, and the server then rejects the old one.
        assertNotEquals(first, refreshed)
        assertTrue(server.isValidAccessToken(refreshed))
        assertFalse(server.isValidAccessToken(first))

        // logout reports success, after which the server rejects the refreshed token and getToken
        // returns null.
        assertTrue(runBlocking { auth.logout() })
        assertFalse(server.isValidAccessToken(refreshed))
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
    }

    @Test
    fun memberDetailsNeedASignedInMember() {
        val auth = build().getOrThrow()
        // Before login there is no stored token, and the details call answers with Either.Error
        // instead of throwing.
        assertTrue(runBlocking { auth.fetchUserDetails() } is Either.Error)

        login(auth)
        waitFor { runBlocking { auth.getToken(AuthSource.HOST) } }
        val details = runBlocking { auth.fetchUserDetails() }
        assertEquals("fan@example.com", (details as Either.Data).data.hostMember?.email)
    }

    @Test
    fun memberDetailsWithoutAGlobalUserIdKeepTheStoredOne() {
        val auth = build().getOrThrow()
        login(auth)
        waitFor { runBlocking { auth.getToken(AuthSource.HOST) } }
        // The first fetch stores g-1; the second answer lacks global_user_id, and the stored value
        // must survive it.
        server.setMemberDetails("""{"hostMember":{"member_id":"m-1","global_user_id":"g-1"}}""")
        runBlocking { auth.fetchUserDetails() }
        server.setMemberDetails("""{"hostMember":{"member_id":"m-1"}}""")
        runBlocking { auth.fetchUserDetails() }
        // Reads the stored id directly, so the preference file and key names here must match what
        // the SDK writes, character for character.
        val stored = context.getSharedPreferences("NON_SENSITIVE_USER_DETAILS", 0).getString("GLOBAl_USER_ID", null)
        assertEquals("g-1", stored)
    }

    @Test
    fun refusedRequestIsAnsweredWithItsStatus() {
        // A bare Retrofit service tests the client layer directly, bypassing the SDK builder.
        val service = RetrofitClient.Builder().build().getRetrofit(context).create(ApigeeService::class.java)
        // An unknown key's refusal comes back as a Response carrying 401, not as an exception.
        assertEquals(401, runBlocking { service.fetchConfiguration("keys", "other-key") }.code())
    }

    @Test
    fun errorAnswersAreNotServedFromTheCache() {
        val service = RetrofitClient.Builder().build().getRetrofit(context).create(ApigeeService::class.java)
        // The first request primes any HTTP cache; a non-null networkResponse on the second shows
        // it went to the server instead of being answered from the cache.
        runBlocking { service.fetchConfiguration("no-such-page", API_KEY) }
        val again = runBlocking { service.fetchConfiguration("no-such-page", API_KEY) }
        assertEquals(404, again.code())
        assertNotNull(again.raw().networkResponse)
    }

    @Test
    fun deviceVerificationStoresTheVerifiedDeviceToken() {
        val auth = build().getOrThrow()
        login(auth)
        waitFor { runBlocking { auth.getToken(AuthSource.HOST) } }

        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // getMFAIntent is nullable; this configuration enables MFA for the host, so an intent is
        // expected.
        val intent = auth.getMFAIntent(from, "m-1")!!
        val mfa = Robolectric.buildActivity(MFAActivity::class.java, intent).setup().get()
        // The widget page gets its client token from the server, then reports the verified device.
        val webView = waitFor { mfa.findViewById<WebView>(R.id.mfa_webview)?.takeIf { shadowOf(it).webViewClient != null } }!!
        val widget = shadowOf(webView).webViewClient as MFAWebViewClient
        server.registerDeviceToken("dvt-1")
        // Calls the client's verification callback directly with the JSON the page reports.
        widget.onVerified("""{"verifiedDeviceToken":"dvt-1"}""")

        // The activity finishes with RESULT_OK and dvt-1 under DEVICE_VERIFIED_TOKEN, and the SDK
        // also keeps the token for member m-1.
        assertEquals("dvt-1", waitFor { shadowOf(mfa).resultIntent?.getStringExtra("DEVICE_VERIFIED_TOKEN") })
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).resultCode)
        assertEquals("dvt-1", runBlocking { auth.getDeviceVerificationToken("m-1") })
    }

    @Test
    fun sportXRLoginRefreshAndLogout() {
        // Replaces the configuration before build, so this SDK instance takes the SportXR flow.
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

        // SportXR tokens live in a different repository and preference files from the
        // modern-accounts ones that authRepository opens.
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

    /**
     * Asserts success, showing the result in the failure message, and unwraps its value.
     */
    private fun <S> valueOf(result: BaseResult<S, *>): S {
        assertTrue(result.toString(), result is BaseResult.Success)
        return (result as BaseResult.Success).value
    }

    /** Runs a device-binding call on a worker thread while the main looper idles. */
    private fun <T : Any> offMain(call: suspend () -> T): T {
        // runBlocking on a pool thread keeps the test thread free to drive the main looper through
        // waitFor; getNow(null) reads null until the future completes, and a call still running
        // after waitFor's limit fails the test.
        val result = CompletableFuture.supplyAsync { runBlocking { call() } }
        return waitFor { result.getNow(null) } ?: error("device-binding call did not end")
    }

    /** The Play Integrity verdict a signed key carries, once its signature checks with the keystore's key. */
    private fun verdict(signed: SignedDeviceKey): JSONObject {
        // The keystore alias is the key id in standard base64 without padding, while the server's
        // key list uses the URL-safe alphabet.
        val alias = Base64.getEncoder().withoutPadding().encodeToString(signed.key.key.deviceKeyId)
        // A KeyStore must be loaded before use; for the in-memory store, load does nothing.
        val certificate = KeyStore.getInstance(KEYSTORE).apply { load(null) }.getCertificate(alias)
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(certificate); update(signed.signedData) }
        // The signature over signedData must verify with the certificate stored under that alias,
        // which ties the verdict to the keystore key.
        assertTrue(verifier.verify(signed.signature))
        // signedData is JSON whose requestDetails object holds the nonce and package name the
        // callers compare.
        return JSONObject(String(signed.signedData)).getJSONObject("requestDetails")
    }

    /**
     * The expected nonce is SHA-256 of the event id followed by the access token, in URL-safe
     * base64 without padding; the 32-byte digest always encodes to 43 characters.
     */
    private fun nonce(eventId: String, accessToken: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(
            MessageDigest.getInstance("SHA-256").digest((eventId + accessToken).toByteArray())
        )

    @Test
    fun deviceIsBoundToAnEventWithAKeystoreKeyAndSignedIntegrityVerdicts() {
        // Adds a com.android.vending package; bindingNeedsASignedInMemberAndThePlayStore, which
        // lacks it, ends in PlayIntegrityError(-2).
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        // Seeds the member with one key already registered, so this device's first key lookup
        // finds nothing.
        server.addDeviceKey("a2V5LW9uLWFub3RoZXItcGhvbmU")
        val auth = build().getOrThrow()
        login(auth)
        val accessToken = waitFor { runBlocking { auth.getToken(AuthSource.HOST) } }!!

        // The member's only key was bound on another phone: this device has none.
        assertNull(valueOf(offMain { auth.findDeviceKey(context, AuthSource.HOST, context.packageName) }))

        val signed = valueOf(offMain { auth.bindDeviceToEvent(context, AuthSource.HOST, "event-1", context.packageName) })
        val keyId = Base64.getUrlEncoder().withoutPadding().encodeToString(signed.key.key.deviceKeyId)
        // After binding, the server lists the new key, in URL-safe base64, ahead of the seeded
        // one.
        assertEquals(listOf(keyId, "a2V5LW9uLWFub3RoZXItcGhvbmU"), server.deviceKeys())
        assertEquals(nonce("event-1", accessToken), verdict(signed).getString("nonce"))
        assertEquals(context.packageName, verdict(signed).getString("requestPackageName"))

        // A second lookup now finds the key just bound, equal to the one in the signed result.
        val key = valueOf(offMain { auth.findDeviceKey(context, AuthSource.HOST, context.packageName) })!!
        assertEquals(signed.key.key, key)
        // Re-signing the same key for another event gives a verdict whose nonce follows event-2.
        val attested = valueOf(offMain { auth.signAndAttestDeviceKey(key, "event-2", AuthSource.HOST) })
        assertEquals(nonce("event-2", accessToken), verdict(attested).getString("nonce"))
    }

    @Test
    fun bindingNeedsASignedInMemberAndThePlayStore() {
        val auth = build().getOrThrow()
        val refused = offMain { auth.bindDeviceToEvent(context, AuthSource.HOST, "event-1", context.packageName) }
        // Without a token, binding is refused with 401 before any binding starts on the server.
        assertEquals(401, (refused as BaseResult.NetworkError).status)
        assertEquals(0, server.deviceBindingsStarted())

        login(auth)
        waitFor { runBlocking { auth.getToken(AuthSource.HOST) } }
        // Once signed in but without the package, one binding starts on the server and then fails
        // the integrity step, leaving no key registered.
        val noPlayStore = offMain { auth.bindDeviceToEvent(context, AuthSource.HOST, "event-1", context.packageName) }
        assertEquals(DeviceBindingError.PlayIntegrityError(-2), (noPlayStore as BaseResult.SpecificError).error)
        assertEquals(1, server.deviceBindingsStarted())
        assertTrue(server.deviceKeys().isEmpty())
    }

    @Test
    fun bindingAnswersWithoutABodyOrWithAPlainErrorPageReachTheCaller() {
        @Suppress("UNCHECKED_CAST")
        fun <T> call() = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null } as Call<T>
        val results = mutableListOf<BaseResult<*, DeviceBindingError>?>()
        // The wrapped callback records each body the converter produces.
        val callback = DeviceBindingResultCallEnqueueCallback(object : Callback<BaseResult<*, DeviceBindingError>> {
            override fun onResponse(call: Call<BaseResult<*, DeviceBindingError>>, response: Response<BaseResult<*, DeviceBindingError>>) {
                results += response.body()
            }
            override fun onFailure(call: Call<BaseResult<*, DeviceBindingError>>, t: Throwable) = Unit
        }, call())
        // A 204 without a body becomes Success(Unit), and a 502 with a plain-text page becomes an
        // empty NetworkError; both arrive through onResponse, not onFailure.
        callback.onResponse(call(), Response.success(204, null as Any?))
        callback.onResponse(call(), Response.error(502, "Bad Gateway".toResponseBody("text/plain".toMediaType())))
        assertEquals(listOf(BaseResult.Success(Unit), BaseResult.NetworkError()), results)
    }

    /**
     * The modern-accounts token store, opened with the preference file names the SDK uses, so
     * edits made here are seen by auth.getToken.
     */
    private fun authRepository() =
        com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository(
            context,
            "ModernAccountsAuthPreferencesTMAuthenticationSDK",
            "ModernAccountsAuthSharedPreferencesTMAuthenticationSDK"
        )

    /** Device keys in memory under the Android keystore's provider name, each with a self-signed certificate. */
    private class InMemoryKeyStoreProvider : Provider(KEYSTORE, "1.0", "in-memory device keys") {
        // Shared by every store and generator this provider creates, so a key made through
        // KeyPairGenerator is visible to any later KeyStore.getInstance; concurrent because
        // binding runs on worker threads.
        private val deviceKeys = ConcurrentHashMap<String, KeyStore.PrivateKeyEntry>()

        init {
            // Registers the KeyStore type under AndroidKeyStore, so KeyStore.getInstance with that
            // name resolves here.
            putService(object : Service(this, "KeyStore", KEYSTORE, "InMemoryKeyStore", null, null) {
                override fun newInstance(parameter: Any?): Any = Store(deviceKeys)
            })
            // Registers EC key pair generation, so a request naming this provider gets a Generator
            // writing into the shared map.
            putService(object : Service(this, "KeyPairGenerator", "EC", "InMemoryKeyPairGenerator", null, null) {
                override fun newInstance(parameter: Any?): Any = Generator(deviceKeys)
            })
        }

        // Read side of the keystore over the shared map; entries arrive only through Generator, so
        // every setter throws.
        private class Store(private val entries: MutableMap<String, KeyStore.PrivateKeyEntry>) : KeyStoreSpi() {
            override fun engineLoad(stream: InputStream?, password: CharArray?) {}
            override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?) = entries[alias]
            override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.privateKey
            override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.certificateChain
            override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.certificate
            override fun engineGetCreationDate(alias: String): Date? = null
            override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
            override fun engineAliases() = Collections.enumeration(entries.keys)
            override fun engineContainsAlias(alias: String) = alias in entries
            override fun engineSize() = entries.size
            override fun engineIsKeyEntry(alias: String) = alias in entries
            override fun engineIsCertificateEntry(alias: String) = false
            /**
             * Finds an alias by certificate equality, or null when none matches.
             */
            override fun engineGetCertificateAlias(cert: Certificate) = entries.entries.firstOrNull { it.value.certificate == cert }?.key
            override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
                throw KeyStoreException("keys are made by the key pair generator")
            }
            override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) {
                throw KeyStoreException("keys are made by the key pair generator")
            }
            override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
                throw KeyStoreException("keys are made by the key pair generator")
            }
            override fun engineStore(stream: OutputStream?, password: CharArray?) {
                throw UnsupportedOperationException("the keystore is not stored")
            }
        }

        private class Generator(private val entries: MutableMap<String, KeyStore.PrivateKeyEntry>) : KeyPairGeneratorSpi() {
            /**
             * Set by initialize with a KeyGenParameterSpec; generateKeyPair throws from the !! if
             * initialize was never called.
             */
            private var spec: KeyGenParameterSpec? = null

            override fun initialize(keysize: Int, random: SecureRandom?) {
                throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed")
            }

            override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
                spec = params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed")
            }

            override fun generateKeyPair(): KeyPair {
                val spec = spec!!
                // Makes a software EC pair from the spec's curve parameters, then a self-signed
                // certificate, so callers can fetch the public key by alias.
                val pair = KeyPairGenerator.getInstance("EC").apply { initialize(spec.algorithmParameterSpec) }.generateKeyPair()
                val name = X500Name("CN=device key")
                // Serial 1, valid from now for 86,400,000 ms, that is 24 hours, with the same
                // subject and issuer name.
                val holder = JcaX509v3CertificateBuilder(name, BigInteger.ONE, Date(), Date(System.currentTimeMillis() + 86_400_000), name, pair.public)
                    .build(JcaContentSignerBuilder("SHA256withECDSA").build(pair.private))
                // Storing under keystoreAlias lets verdict's getCertificate find the key; a second
                // key with the same alias replaces the first.
                entries[spec.keystoreAlias] = KeyStore.PrivateKeyEntry(pair.private, arrayOf(JcaX509CertificateConverter().getCertificate(holder)))
                return pair
            }
        }
    }

    private companion object {
        const val KEYSTORE = "AndroidKeyStore"
        const val API_KEY = "key-1"
        const val SCHEME = "psdkauth"
        /**
         * Modern-accounts flow with MFA enabled; hostConsumerKey equals API_KEY, and the redirect
         * scheme equals SCHEME, which setUp registers.
         */
        const val CONFIGURATION = """{"locale":"en-us","ruleIdentifier":"r-1","hostConsumerKey":"key-1",
            "hostLoginModernAccountsEnabled":"true","modernAccountsClientId":"client-1",
            "modernAccountsScope":"openid","modernAccountsRedirectScheme":"psdkauth",
            "mfaHostEnabled":"true","mfaAndroidClientId":"mfa-1"}"""
        const val SPORTXR_CONFIGURATION = """{"locale":"en-us","sportXRConsumerKey":"sx-client",
            "sportXRRedirectScheme":"psdkauth://callback","sportXRTenantId":"tenant:club","sportXRScope":"openid"}"""
    }
}
