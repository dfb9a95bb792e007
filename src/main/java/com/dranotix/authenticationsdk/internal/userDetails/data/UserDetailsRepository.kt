/*
 * Fetches member account details from one or more backends and merges them into a single
 * TMMemberInfo. fetchDetails walks the header list in order and calls fetchFromNetwork for each
 * entry. fetchFromNetwork builds base headers through HeadersBuilder, strips three client headers,
 * overlays the entry's extra headers and calls the Retrofit service. Each usable response fills
 * one member slot chosen by backend type, and session ids and global user ids are saved through
 * UserDetailsLocalRepository along the way.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder

import java.net.HttpURLConnection
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

import timber.log.Timber

internal interface UserDetailsRepository {

    interface Service {
        /**
         * The relative path is resolved against the Retrofit base URL, and all request headers are
         * supplied per call through the map.
         */
        @GET("member/account/details.json")
        suspend fun fetchDetails(@HeaderMap headers: Map<String, String>): Response<TMMemberInfo>
    }

    /**
     * Describes one request: backendType picks which member slot is read and is passed by name to
     * HeadersBuilder, headersExtra overrides built headers, and hMacId is copied onto the returned
     * member.
     */
    data class HeaderData(
        val backendType: BackendType,
        val headersExtra: Map<String, String>,
        val hMacId: String? = null
    ) {
        enum class BackendType() {
            HOST,
            ARCHTICS,
            MICROFLEX,
            SPORTXR
        }
    }

    suspend fun fetchDetails(headers: List<HeaderData>): Either<Error, TMMemberInfo>

    class UserDetailsRepoImpl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder,

        private val userDetailsLocalRepository: UserDetailsLocalRepository
    ) :
        UserDetailsRepository {

        // Entries are fetched one after another. An entry that fails with 401 or an empty body
        // gives null and is skipped, so HOST failing and ARCHTICS succeeding returns only archtics
        // and sportXR. If a backend type appears twice, its later success overwrites the earlier
        // one.
        override suspend fun fetchDetails(headers: List<HeaderData>): Either<Error, TMMemberInfo> {
            return try {
                var host: TMMemberInfo.HostMember? = null
                var archtics: TMMemberInfo.ArchticsMember? = null
                var mfx: TMMemberInfo.MfxMember? = null
                var sportXR: TMMemberInfo.SportXRMember? = null

                headers.forEach {
                    val data = fetchFromNetwork(it).getOrNull()
                    if (data != null) {
                        when (it.backendType) {
                            HeaderData.BackendType.HOST -> {
                                host = data.hostMember?.copy(hmacId = it.hMacId)
                                // Every successful entry overwrites sportXR, even with null, so
                                // the last successful response in list order decides it.
                                sportXR = data.sportXRMember
                                // All three member branches write the same key, so the last
                                // successful one in list order is what remains stored. A null
                                // member or id is skipped, not saved.
                                if (host?.globalUserId != null) userDetailsLocalRepository.save(
                                    "GLOBAl_USER_ID",
                                    host?.globalUserId.toString()
                                )
                            }
                            HeaderData.BackendType.ARCHTICS -> {
                                archtics = data.archticsMember?.copy(hmacId = it.hMacId)
                                sportXR = data.sportXRMember
                                if (archtics?.globalUserId != null) userDetailsLocalRepository.save(
                                    "GLOBAl_USER_ID",
                                    archtics?.globalUserId.toString()
                                )
                            }
                            HeaderData.BackendType.MICROFLEX -> {
                                mfx = data.mfxMember?.copy(hmacUserId = it.hMacId)
                                sportXR = data.sportXRMember
                                if (mfx?.globalUserId != null) userDetailsLocalRepository.save(
                                    "GLOBAl_USER_ID",
                                    mfx?.globalUserId.toString()
                                )
                            }
                            // Only the sportXR member is taken here, and no global user id is
                            // saved.
                            HeaderData.BackendType.SPORTXR -> {
                                sportXR = data.sportXRMember
                            }
                        }
                    }
                 }
                Either.Data(
                    TMMemberInfo(
                        archticsMember = archtics,
                        hostMember = host,
                        sportXRMember = sportXR,
                        mfxMember = mfx
                    )
                )

            } catch (ex: CancellationException) {
                // Cancellation is rethrown so coroutine cancellation still propagates instead of
                // becoming an error result.
                throw ex
            } catch (ex: Throwable) {
                // Any other exception, such as a network failure inside the service call, ends the
                // whole loop. Members gathered so far are dropped and a generic error is returned.
                Either.Error(Error())
            }
        }

        /**
         * Fetch user Details from the network
         */
        private suspend fun fetchFromNetwork(headerData: HeaderData): Either<Error, TMMemberInfo?> {
            // The backend enum name, for example "HOST", is the first argument.
            val headers = headersBuilder.build(
                headerData.backendType.name,
                "",
                "",
                "",
                "",
                tag = "UserDetailsRepository.UserDetailsRepoImpl"
            )

            // These removals run before the extras are merged, so an extra entry with one of these
            // keys is still sent.
            headers.remove("x-tmx-client-id")
            headers.remove("x-tmx-placement-id")
            headers.remove("x-tmx-integrator-id")

            // putAll replaces any built header that has the same name.
            headers.putAll(headerData.headersExtra)

            val response = service.fetchDetails(headers)

            // Only 401 gets its own error code. Retrofit returns a null body for other
            // unsuccessful codes, so they fall through to the generic Error below.
            return if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Either.Error(Error(401, "Unauthorized"))
            } else {
                response.body()?.let {
                    val sid = response.headers().get("X-TM-SESSION-SID")
                    val bid = response.headers().get("X-TM-SESSION-BID")
                    // Only whether the session headers came back is logged, not their values
                    Timber.i("SID ${sid != null} + BID ${bid != null}")
                    // Each successful call overwrites the stored SID and BID. This happens even if
                    // a later entry throws and the caller returns an error.
                    if (sid != null) userDetailsLocalRepository.save(
                        "USER_DETAILS_SID",
                        sid
                    )
                    if (bid != null) userDetailsLocalRepository.save(
                        "USER_DETAILS_BID",
                        bid
                    )
                    // A successful response with no body, such as 204, also ends up as the generic
                    // Error.
                    Either.Data(it)
                } ?: Either.Error(Error())

            }

        }
    }
}
