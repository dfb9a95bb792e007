/*
 * Shows an entry barcode for a token passed in through fragment arguments, picking a QR code, a
 * static PDF417 or a rotating PDF417 that the view model regenerates by polling. onViewCreated
 * loads the Koin modules, reads the arguments and hands the token to setToken, while two
 * coroutines bound to the view lifecycle render bitmaps and errors from the view model's uiState.
 * setToken decodes tokens that are not third-party as Base64 JSON, falls back to plain barcode
 * patterns, and maps the result plus the RetVersion to either a GenerateBitmap intent or a
 * startPollingRet call. newInstance writes the argument keys that onViewCreated reads.
 */
package com.dranotix.presence

import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dranotix.presence.BarcodeType.Pdf417
import com.dranotix.presence.BarcodeType.QrCode
import com.dranotix.presence.databinding.FragmentSecureEntryBinding
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.presence.token.DecodedTokenData
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.fromBase64Url
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SecureEntryFragment : Fragment(), KoinComponent {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! below.
     */
    private var _binding: FragmentSecureEntryBinding? = null
    private val binding get() = _binding!!

    /**
     * Matches 12 to 18 ASCII digits with at most one trailing letter: "123456789012A" passes,
     * while an 11-digit string or one with two trailing letters does not.
     */
    private val regex = Pattern.compile("^[0-9]{12,18}[A-Za-z]?$")

    /**
     * Lazy, so it is first resolved inside setToken during onViewCreated, which runs after
     * loadModules has registered the modules.
     */
    private val viewModel: SecureEntryViewModel by viewModel()
    /**
     * Goes through binding, so it is only usable while the view exists.
     */
    val secureEntryView: SecureEntryView
        get() = binding.secureEntryView

    //region Overrides of KoinComponent

    override fun getKoin() = SecureEntryKoinContext.getKoin()

    //endregion

    //region Overrides of Fragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentSecureEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before setToken and the intents below, since those are the first accesses to
        // the Koin-resolved view model.
        view.context.applicationContext.also {
            SecureEntryKoinContext.loadModules(it)
        }

        // A missing bundle or token entry throws here, so a fragment must be built through
        // newInstance or given the same keys.
        val tokenData =
            requireNotNull(requireArguments().getParcelable<TokenData>(ARG_TOKEN_DATA_PARAM_KEY))
        setToken(tokenData)

        // Sent even when null, and also captured by the bitmap collector so every redraw repeats
        // the same subtitle.
        val subtitleText = arguments?.getString(ARG_SUBTITLE_TEXT_PARAM_KEY)
        viewModel(SecureEntryViewModel.Intent.UpdateSubtitleText(subtitleText))

        val errorText = arguments?.getString(ARG_ERROR_TEXT_PARAM_KEY)
        if (errorText != null) {
            viewModel(SecureEntryViewModel.Intent.UpdateErrorData(errorText))
        }

        val isQrCodeAnimationEnabled = requireArguments()
            .getBoolean(ARG_QR_CODE_ANIMATION_ENABLED_PARAM_KEY, false)
        secureEntryView.toggleQrCodeAnimation(isQrCodeAnimationEnabled)

        // Redraws on each emitted state that carries a bitmap; states without one leave the
        // current image in place.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect {
                it.bitmap?.let { (barcodeType, bitmap) ->
                    secureEntryView.showBitmap(bitmap, barcodeType, subtitleText)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only states flagged for error and carrying text reach the view, and each one shown
            // is followed by ConsumeErrorState.
            viewModel.uiState.filter { it.shouldShowError }.mapNotNull { it.errorText }
                .collect {
                    secureEntryView.showError(
                        it, ResourcesCompat.getDrawable(resources, R.drawable.se_sdk_ic_alert, null)
                    )
                    viewModel(SecureEntryViewModel.Intent.ConsumeErrorState)
                }
        }

        // The clock sync is started without a callback and not awaited, so the setToken call below
        // may read the clock before it finishes.
        secureEntryView.setRefreshClickListener {
            context?.let { context ->
                val secureEntryClock = SecureEntryClock.getInstance(context)
                secureEntryClock.syncTime(null)
            }
            val state = viewModel.uiState.value
            val token = state.token
            val isThirdParty = state.isThirdParty
            val retVersion = state.retVersion
            // The token is re-run only if the view model already holds a non-empty token and both
            // settings; otherwise a tap just triggers the sync.
            if (token?.isNotEmpty() == true && isThirdParty != null && retVersion != null) {
                setToken(TokenData(token, isThirdParty, retVersion))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; the fragment instance can outlive its view.
        _binding = null
    }

    //endregion

    fun setToken(tokenData: TokenData) {
        val tokenString = tokenData.token
        val isThirdParty = tokenData.isThirdParty
        val retVersion = tokenData.retVersion

        // Third-party tokens are used whole and never decoded; for others entryData is null when
        // neither decoding path recognises the string.
        val entryData = if (isThirdParty) {
            EntryData(tokenString)
        } else {
            decodeToken(tokenString)
        }
        // Stored before the barcode is chosen so the refresh listener can rebuild TokenData from
        // uiState later.
        viewModel(
            SecureEntryViewModel.Intent.SetToken(
                tokenString,
                isThirdParty,
                retVersion,
                entryData?.customerKey
            )
        )

        // True for any third-party token regardless of RetVersion, or for Default when the decoded
        // data reports a QR code; the QR then encodes the raw tokenString, not the decoded fields.
        val shouldGenerateQrCode =
            isThirdParty || (retVersion is RetVersion.Default && entryData?.isQRCode() == true)

        val pdf417Barcode = entryData?.barcode
        val eventKey = entryData?.eventKey
        // The public key is read as URL-safe Base64 and the signature as standard Base64.
        val publicKey = entryData?.devicePublicKey?.let { it.fromBase64Url() }
        val publicKeySig = entryData?.devicePublicKeySignature?.let { it.fromBase64() }
        val token = entryData?.token


        // The first matching branch wins, so the QR check runs before any version-specific
        // handling.
        when {
            shouldGenerateQrCode -> {
                viewModel(
                    SecureEntryViewModel.Intent.GenerateBitmap(
                        tokenString,
                        QrCode,
                        resources.getDimensionPixelSize(QrCode.width),
                        resources.getDimensionPixelSize(QrCode.height)
                    )
                )
            }

            // Needs all four decoded fields; if any is missing, the Default branches cannot match
            // this version and the else branch reports an error.
            retVersion is RetVersion.SignedAndEncrypted && eventKey != null && publicKey != null && publicKeySig != null && token != null -> {
                val ret = RetPollingData.Signed(
                    token = token,
                    eventKey = eventKey,
                    devicePublicKey = publicKey,
                    devicePublicKeySignature = publicKeySig,
                    deviceKey = retVersion.deviceKey,
                    bitmapWidth = resources.getDimensionPixelSize(Pdf417.Rotating.SignedAndEncrypted.width),
                    bitmapHeight = resources.getDimensionPixelSize(Pdf417.Rotating.SignedAndEncrypted.height)
                )

                viewModel.startPollingRet(ret)
            }

            // Same requirements as the branch above, but without the device key that only
            // SignedAndEncrypted carries.
            retVersion is RetVersion.Encrypted && eventKey != null && token != null && publicKey != null && publicKeySig != null -> {
                val ret = RetPollingData.Encrypted(
                    token = token,
                    eventKey = eventKey,
                    devicePublicKey = publicKey,
                    devicePublicKeySignature = publicKeySig,
                    bitmapWidth = resources.getDimensionPixelSize(Pdf417.Rotating.Encrypted.width),
                    bitmapHeight = resources.getDimensionPixelSize(Pdf417.Rotating.Encrypted.height)
                )

                viewModel.startPollingRet(ret)
            }

            // A Default token with a static barcode is drawn once rather than polled.
            retVersion is RetVersion.Default && entryData?.isStaticPdf417() == true && pdf417Barcode != null -> {
                viewModel(
                    SecureEntryViewModel.Intent.GenerateBitmap(
                        pdf417Barcode,
                        Pdf417.Static,
                        resources.getDimensionPixelSize(Pdf417.Static.width),
                        resources.getDimensionPixelSize(Pdf417.Static.height)
                    )
                )
            }

            // The synced clock is read on each call, so every refresh encodes the current time.
            // Any exception from the clock is treated the same as having no time.
            retVersion is RetVersion.Default -> {
                // Falls back to syncing when there is no context, no clock value, or the clock
                // throws on this first read.
                val clock = context?.let { SecureEntryClock.getInstance(it) }
                val now = clock?.let {
                    try {
                        it.now()
                    } catch (_: Exception) {
                        null
                    }
                }

                // Reusing the clock that just answered lets the rotating code read synced time on
                // every tick.
                if (now != null) {
                    val ret = RetPollingData.Default(
                        token = entryData?.token,
                        customerKey = entryData?.customerKey,
                        eventKey = entryData?.eventKey,
                        bitmapWidth = resources.getDimensionPixelSize(Pdf417.Rotating.Default.width),
                        bitmapHeight = resources.getDimensionPixelSize(Pdf417.Rotating.Default.height),
                        getCurrentTime = { clock!!.now() }
                    )

                    viewModel.startPollingRet(ret)
                } else {
                    // Uses the application context so the clock instance does not hold on to this
                    // fragment.
                    context?.let { context ->
                        val secureEntryClock = SecureEntryClock.getInstance(context.applicationContext)
                        secureEntryClock.syncTime(object : SecureEntryClock.Callback {
                            override fun onComplete(offsetSeconds: Long, now: Date) {
                                // The sync can finish after the fragment is detached, when
                                // resources would no longer be available, so late results are
                                // dropped.
                                if (!isAdded) return
                                val ret = RetPollingData.Default(
                                    token = entryData?.token,
                                    customerKey = entryData?.customerKey,
                                    eventKey = entryData?.eventKey,
                                    bitmapWidth = resources.getDimensionPixelSize(Pdf417.Rotating.Default.width),
                                    bitmapHeight = resources.getDimensionPixelSize(Pdf417.Rotating.Default.height),
                                    getCurrentTime = { secureEntryClock.now() }
                                )

                                viewModel.startPollingRet(ret)
                            }

                            // Polling still starts when the sync fails, but it uses the device's
                            // own time, which may be off by any server offset.
                            override fun onError() {
                                if (!isAdded) return
                                val ret = RetPollingData.Default(
                                    token = entryData?.token,
                                    customerKey = entryData?.customerKey,
                                    eventKey = entryData?.eventKey,
                                    bitmapWidth = resources.getDimensionPixelSize(Pdf417.Rotating.Default.width),
                                    bitmapHeight = resources.getDimensionPixelSize(Pdf417.Rotating.Default.height),
                                    getCurrentTime = { Calendar.getInstance().time }
                                )

                                viewModel.startPollingRet(ret)
                            }
                        })
                    } ?: run {
                        // Without a context there is neither a clock nor resources, so the only
                        // option left is an error state.
                        viewModel(SecureEntryViewModel.Intent.OnError)
                    }
                }
            }

            else -> {
                // Reached by Encrypted or SignedAndEncrypted tokens missing decoded fields, and by
                // any RetVersion not handled above.
                viewModel(SecureEntryViewModel.Intent.OnError)
            }
        }
    }

    /**
     * Returns decoded fields for a Base64 JSON token, the fallback result when decoding or parsing
     * throws, or null when Gson yields no object.
     */
    fun decodeToken(token: String): EntryData? {
        return try {
            // Invalid Base64 throws IllegalArgumentException and non-JSON text throws
            // JsonSyntaxException; both are sent to fallbackDecodeToken.
            val decodedBytes = Base64.decode(token, Base64.DEFAULT)
            val decodedString = decodedBytes.toString(Charsets.UTF_8)
            Gson().fromJson(decodedString, DecodedTokenData::class.java)?.let {
                EntryData(
                    barcode = it.barcode,
                    token = it.entryToken,
                    customerKey = it.customerKey,
                    eventKey = it.eventKey,
                    devicePublicKey = it.devicePublicKey,
                    devicePublicKeySignature = it.devicePublicKeySignature,
                    rotatingToken = it.rotatingToken
                )
            }
        } catch (iae: IllegalArgumentException) {
            fallbackDecodeToken(token)
        } catch (e: JsonSyntaxException) {
            fallbackDecodeToken(token)
        }
    }

    /**
     * Treats the whole string as a barcode when either pattern matches: "ABC-123/X" passes the
     * second pattern, while lowercase "abc" matches neither and yields null.
     */
    fun fallbackDecodeToken(token: String): EntryData? {
        return if (regex.matcher(token).matches() || isMicroflexBarcode(token)) {
            EntryData(
                barcode = token,
            )
        } else {
            null
        }
    }

    /**
     * Checks whether the barcode consists only of Microflex barcode characters.
     */
    private fun isMicroflexBarcode(barcode: String): Boolean {
        return MICROFLEX_BARCODE_PATTERN.matcher(barcode).matches()
    }

    /**
     * Parcelable so it can be stored in the arguments bundle; the defaults describe a first-party
     * token with the Default version.
     */
    @Parcelize
    data class TokenData(
        val token: String,
        val isThirdParty: Boolean = false,
        val retVersion: RetVersion = RetVersion.Default
    ) : Parcelable

    companion object {

        /**
         * Optional texts are left out of the bundle when null, so getString in onViewCreated
         * returns null for them.
         */
        fun newInstance(
            tokenData: TokenData,
            subtitleText: String? = null,
            errorText: String? = null,
            isQrCodeAnimationEnabled: Boolean = false
        ): SecureEntryFragment {

            return SecureEntryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TOKEN_DATA_PARAM_KEY, tokenData)
                    subtitleText?.also {
                        putString(ARG_SUBTITLE_TEXT_PARAM_KEY, it)
                    }
                    errorText?.also {
                        putString(ARG_ERROR_TEXT_PARAM_KEY, it)
                    }
                    putBoolean(ARG_QR_CODE_ANIMATION_ENABLED_PARAM_KEY, isQrCodeAnimationEnabled)
                }
            }
        }

        private const val ARG_TOKEN_DATA_PARAM_KEY = "tokenDataParamKey"
        private const val ARG_SUBTITLE_TEXT_PARAM_KEY = "subtitleTextParamKey"
        private const val ARG_ERROR_TEXT_PARAM_KEY = "errorTextParamKey"
        private const val ARG_QR_CODE_ANIMATION_ENABLED_PARAM_KEY = "qrCodeAnimationEnabledParamKey"

        /**
         * Digits, uppercase letters, space and the symbols $ % * + - . / : with at least one
         * character, so a digit-only string of any length also passes.
         */
        private val MICROFLEX_BARCODE_PATTERN = Pattern.compile("[\\dA-Z $%*+\\-./:]+")
    }
}
