/*
 * Regenerates a barcode every fifteen seconds from polling data and keeps the result in an
 * immutable State that only reduce changes. Callers pass RetPollingData to startPollingRet, which
 * emits it into a shared flow. retFlow switches to the newest item and builds a ret string each
 * cycle: an OTP string, an unsigned protobuf payload, or a device-signed one. It hands that string
 * to invoke as a GenerateBitmap intent. A missing token or customer key, or a failed OTP, sends
 * OnError and ends that loop until new data arrives.
 */
package com.dranotix.presence

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.google.protobuf.ByteString
import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.core.BaseIntent
import com.dranotix.presence.core.BaseState
import com.dranotix.presence.core.BaseViewModel
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase.DeviceKeyBindingData
import com.dranotix.presence.protobuf.PBRetPayload
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.totp.TOTP
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.toByteArray
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import org.koin.android.annotation.KoinViewModel

/**
 * defaultState = State() starts with no bitmap, no token, no customer key and no error shown.
 */
@KoinViewModel
class SecureEntryViewModel(
    private val signDeviceKeyUseCase: SignDeviceKeyUseCase,
    private val createRetMetadataUseCase: CreateRetMetadataUseCase,
    private val convertRetMetadataToProtobufUseCase: ConvertRetMetadataToProtobufUseCase,
    private val createTokenBitmapUseCase: CreateTokenBitmapUseCase
) : BaseViewModel<SecureEntryViewModel.Intent, SecureEntryViewModel.State>(
    defaultState = State()
) {

    /**
     * Every change to State goes through one of these intents and the reduce branch that matches
     * it.
     */
    sealed class Intent : BaseIntent {
        /**
         * Carries only the content and size of the barcode; the customer key and flip flag come
         * from the current State.
         */
        data class GenerateBitmap(
            val messageToEncode: String,
            val barcodeType: BarcodeType,
            val bitmapWidth: Int,
            val bitmapHeight: Int
        ) : Intent()

        data class UpdateErrorData(val errorText: String?) : Intent()
        data object OnError : Intent()
        data object ConsumeErrorState : Intent()
        data class UpdateSubtitleText(val message: String?) : Intent()
        /**
         * The customerKey stored here decides whether later PDF417 bitmaps alternate their flip.
         */
        data class SetToken(
            val token: String,
            val isThirdParty: Boolean,
            val retVersion: RetVersion,
            val customerKey: String?
        ) : Intent()
    }

    /**
     * bitmap keeps the barcode type together with its image, so the UI can tell which format it is
     * drawing.
     */
    data class State(
        val ret: String? = null,
        val bitmap: Pair<BarcodeType, Bitmap>? = null,
        val imageFlipped: Boolean = false,
        val errorText: String? = null,
        val shouldShowError: Boolean = false,
        val subtitleText: String? = null,
        val token: String? = null,
        val customerKey: String? = null,
        val isThirdParty: Boolean? = null,
        val retVersion: RetVersion? = null
    ) : BaseState

    /**
     * Pure state transition: each branch returns a copy of state, and only GenerateBitmap calls
     * out, to build the image.
     */
    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            is Intent.GenerateBitmap -> {
                val bitmap = createTokenBitmapUseCase(
                    messageToEncode = intent.messageToEncode,
                    barcodeType = intent.barcodeType,
                    bitmapWidth = intent.bitmapWidth,
                    bitmapHeight = intent.bitmapHeight,
                    customerKey = state.customerKey,
                    imageFlipped = state.imageFlipped
                )
                // The bitmap above was drawn with the old flag, and this computes the flag for the
                // next call. With a customer key and PDF417 it toggles: false draws unflipped and
                // stores true, then the next call draws flipped and stores false. In every other
                // case it stays false.
                val flipImage =
                    state.customerKey != null && intent.barcodeType is BarcodeType.Pdf417 && !state.imageFlipped

                // A null result from the bitmap use case clears any previous bitmap instead of
                // keeping a stale one.
                state.copy(
                    bitmap = bitmap?.let { Pair(intent.barcodeType, it) },
                    imageFlipped = flipImage
                )
            }

            is Intent.UpdateErrorData -> state.copy(errorText = intent.errorText)

            is Intent.OnError -> state.copy(
                bitmap = null,
                imageFlipped = false,
                errorText = null,
                shouldShowError = true
            )

            is Intent.ConsumeErrorState -> state.copy(shouldShowError = false)

            is Intent.UpdateSubtitleText -> state.copy(
                subtitleText = intent.message
            )

            is Intent.SetToken -> state.copy(
                token = intent.token,
                customerKey = intent.customerKey,
                isThirdParty = intent.isThirdParty,
                retVersion = intent.retVersion
            )
        }
    }

    /**
     * This flow has no replay, so a value emitted while nothing collects it is dropped; the init
     * block subscribes through retFlow.
     */
    private val pollingDataFlow = MutableSharedFlow<RetPollingData>()

    /**
     * Emits from a coroutine so callers need not suspend while the collector takes the value.
     */
    fun startPollingRet(data: RetPollingData) {
        viewModelScope.launch {
            pollingDataFlow.emit(data)
        }
    }

    // Regenerates the barcode every polling interval for the latest polling data
    @OptIn(ExperimentalCoroutinesApi::class)
    val retFlow: Flow<Unit> = pollingDataFlow.flatMapLatest { data ->
        flow {
            // flatMapLatest cancels this loop when newer polling data arrives, so only one loop
            // runs at a time and the check stops it on cancellation.
            while (currentCoroutineContext().isActive) {
                // Encrypted and Signed always produce a string; only Default can yield null,
                // either from missing fields or from getNewOTP.
                val ret = when (data) {
                    is RetPollingData.Default -> if (data.token != null && data.customerKey != null) {
                        getNewOTP(
                            now = data.getCurrentTime(),
                            token = data.token,
                            customerKey = data.customerKey,
                            eventOTPKey = data.eventKey
                        )
                    } else {
                        // A null token or customer key leads to OnError below rather than an empty
                        // barcode.
                        null
                    }

                    is RetPollingData.Encrypted -> createEncryptedRet(
                        token = data.token,
                        eventKey = data.eventKey,
                        devicePublicKey = data.devicePublicKey,
                        devicePublicKeySignature = data.devicePublicKeySignature
                    )

                    is RetPollingData.Signed -> createSignedRet(
                        token = data.token,
                        eventKey = data.eventKey,
                        devicePublicKey = data.devicePublicKey,
                        devicePublicKeySignature = data.devicePublicKeySignature,
                        deviceKey = SigningDeviceKey(
                            data.deviceKey.id,
                            data.deviceKey.signatureAlgorithmName
                        )
                    )
                }
                // Each successful cycle replaces the bitmap, and the size and type come from the
                // polling data, not from State.
                ret?.also {
                    invoke(
                        Intent.GenerateBitmap(
                            messageToEncode = it,
                            barcodeType = data.barcodeType,
                            bitmapWidth = data.bitmapWidth,
                            bitmapHeight = data.bitmapHeight
                        )
                    )
                } ?: run {
                    // OnError clears the bitmap and raises shouldShowError. Returning ends this
                    // flow, so polling stays stopped until startPollingRet emits again.
                    invoke(Intent.OnError)
                    return@flow
                }
                // The wait comes after drawing, so the first barcode appears at once and each
                // later one follows 15000 ms after the one before.
                delay(RET_POLLING_INTERVAL_MILLIS)
            }
        }
    }

    /**
     * This runs after pollingDataFlow and retFlow are set up, because property initializers above
     * it run first. Collecting retFlow here ties polling to viewModelScope.
     */
    init {
        viewModelScope.launch {
            retFlow.collect {}
            pollingDataFlow.collect {}
        }
    }

    /**
     * Signs the current timestamp with the device key. If signing fails, it falls back to the
     * unsigned payload, so a string is always returned.
     */
    private fun createSignedRet(
        token: String,
        eventKey: String,
        devicePublicKey: ByteArray,
        devicePublicKeySignature: ByteArray,
        deviceKey: SigningDeviceKey,
    ): String {
        // Whole seconds since the epoch as an Int; for example, 5123 ms gives 5.
        val unixTimestamp = (Calendar.getInstance().timeInMillis / MILLIS_IN_SECS).toInt()

        // Any result other than Success, such as an error, takes the else branch.
        return when (val signingResult =
            signDeviceKeyUseCase(key = deviceKey, payload = unixTimestamp.toByteArray())) {
            is BaseResult.Success -> {

                // Both the timestamp and its signature go into the metadata, so the signature
                // covers the exact issuerTimestamp sent.
                val retMetadata =
                    createRetMetadataUseCase(
                        issuerTimestamp = unixTimestamp,
                        payloadKey = eventKey,
                        deviceKeyBindingData = DeviceKeyBindingData(
                            devicePublicKey = devicePublicKey,
                            devicePublicKeySignature = devicePublicKeySignature,
                            payloadSignature = signingResult.value
                        )
                    )

                // The token arrives as Base64 and is decoded to raw bytes. ISO-8859-1 maps each
                // byte 0–255 to one char, so the protobuf bytes pass through the String unchanged.
                PBRetPayload.newBuilder()
                    .setSecureToken(ByteString.copyFrom(token.fromBase64()))
                    .setMetadata(convertRetMetadataToProtobufUseCase(retMetadata))
                    .build()
                    .toByteArray()
                    .toString(StandardCharsets.ISO_8859_1)

            }

            else ->
                createEncryptedRet(
                    token = token,
                    eventKey = eventKey,
                    devicePublicKey = devicePublicKey,
                    devicePublicKeySignature = devicePublicKeySignature
                )

        }
    }

    /**
     * Same payload as the signed path, but with payloadSignature set to null.
     */
    private fun createEncryptedRet(
        token: String,
        eventKey: String,
        devicePublicKey: ByteArray,
        devicePublicKeySignature: ByteArray,
    ): String {

        // Takes its own timestamp, so the fallback from createSignedRet may carry a second later
        // than the one that failed to sign.
        val unixTimestamp = (Calendar.getInstance().timeInMillis / MILLIS_IN_SECS).toInt()
        val retMetadata = createRetMetadataUseCase(
            issuerTimestamp = unixTimestamp,
            payloadKey = eventKey,
            deviceKeyBindingData = DeviceKeyBindingData(
                devicePublicKey = devicePublicKey,
                devicePublicKeySignature = devicePublicKeySignature,
                payloadSignature = null
            )
        )

        // Encoded the same way as the signed payload, so the barcode consumer parses both formats
        // alike.
        return PBRetPayload.newBuilder()
            .setSecureToken(ByteString.copyFrom(token.fromBase64()))
            .setMetadata(convertRetMetadataToProtobufUseCase(retMetadata))
            .build()
            .toByteArray()
            .toString(StandardCharsets.ISO_8859_1)
    }

    // Produces "token::eventOtp::customerOtp::timestamp", or "token::customerOtp" without an event key
    private fun getNewOTP(
        now: Date,
        token: String,
        customerKey: String,
        eventOTPKey: String?
    ): String? = try {

        // Integer division of milliseconds by 1000 gives whole seconds; the same value goes to
        // both TOTP calls and, with an event key, into the output.
        val totpTimeStep = now.time / MILLIS_IN_SECS
        // The customer key is hex text and becomes raw bytes for TOTP.
        val genericOtp =
            TOTP(customerKey.hexStringToByteArray()).generate(totpTimeStep.toDouble(), false)
        // An empty event key counts as absent, the same as null, and then neither the event OTP
        // nor the time step is appended.
        val gateOtp =
            if (eventOTPKey.isNullOrEmpty()) ""
            else
                "::${
                    TOTP(eventOTPKey.hexStringToByteArray()).generate(
                        totpTimeStep.toDouble(),
                        false
                    )
                }"

        "$token$gateOtp::$genericOtp" + if (!eventOTPKey.isNullOrEmpty()) "::$totpTimeStep" else ""

    } catch (e: InstantiationException) {
        null
    }

    /**
     * Each pair of hex digits becomes one byte; for example, "1f" gives (1 shl 4) + 15 = 31, and
     * "ff" gives 255, which toByte stores as -1.
     */
    private fun String.hexStringToByteArray(): ByteArray {
        val len = length
        return ByteArray(len / 2).also {
            // A non-hex character makes digitToInt throw, and an odd length makes this[i + 1]
            // index past the end.
            for (i in 0 until len step 2) it[i / 2] =
                ((this[i].digitToInt(16) shl 4) + this[i + 1].digitToInt(16)).toByte()

        }
    }

    companion object {
        /**
         * 15000 ms, so the barcode is rebuilt every 15 seconds while polling runs.
         */
        private const val RET_POLLING_INTERVAL_MILLIS = 15000L
        private const val MILLIS_IN_SECS = 1000
    }
}
