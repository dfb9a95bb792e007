/*
 * Adapts the app's login, networking, navigation and formatting services to the PSDKBridge
 * interface used by the assign feature, as a single Koin instance. A caller first passes member
 * info to initialize, and getCurrentUser then reads it. getRetrofit builds a client whose
 * interceptor attaches host and/or Archtics credentials, read from TokenManager and
 * UserInfoManager on each request. It also publishes the client to RetrofitObject. The date and
 * description methods accept untyped input and return "-" when it is not the expected model.
 */
package com.dranotix.tickets.assign

import android.content.Context
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.EnvironmentInterceptor
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.EventDate
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TMTicketsBrandingColor
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.annotation.Single
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Single
class PSDKBridgeImpl(
    private val context: Context,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : PSDKBridge {

    /**
     * Null until initialize runs; before that, getCurrentUser yields an empty first name and null
     * for every other field.
     */
    private var memberInfo: TMMemberInfo? = null

    companion object {
        /**
         * One value shared by the call, connect, read and write timeouts.
         */
        private const val NETWORK_TIMEOUT_SECONDS = 30L
    }

    override fun initialize(member: TMMemberInfo) {
        memberInfo = member
    }

    override fun getCurrentUser(): CurrentUser {
        // Each field takes the non-blank host member value first, then the non-blank Archtics
        // value. For example, a host firstName of "  " and an Archtics firstName of "Ana" gives
        // "Ana". Only firstName falls back to an empty string; the other fields can be null.
        return CurrentUser(
            firstName = memberInfo?.hostMember?.firstName?.takeIf { it.isNotBlank() } ?: memberInfo?.archticsMember?.firstName?.takeIf { it.isNotBlank() }.orEmpty(),
            lastName = memberInfo?.hostMember?.lastName?.takeIf { it.isNotBlank() } ?: memberInfo?.archticsMember?.lastName?.takeIf { it.isNotBlank() },
            phone = memberInfo?.hostMember?.phone?.takeIf { it.isNotBlank() } ?: memberInfo?.archticsMember?.phone?.takeIf { it.isNotBlank() },
            email = memberInfo?.hostMember?.email?.takeIf { it.isNotBlank() } ?: memberInfo?.archticsMember?.email?.takeIf { it.isNotBlank() },
        )
    }

    override fun getRetrofit(): Retrofit {
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(EnvironmentInterceptor(context = context))
            .addInterceptor { chain ->
                var request = chain.request()
                // Built inside the interceptor, so every request reads the current tokens and
                // stored emails, and a refreshed token is used without rebuilding the client. A
                // missing stored email becomes an empty string.
                val data = SessionInterceptor.Data(
                    hostToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
                    archticsToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
                    memberId = userInfoManager.memberId,
                    hostEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email
                        ?: "",
                    archticsEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email
                            ?: ""
                )

                val builder = request.newBuilder()

                // The "isBoth" and "isArchtics" request headers, compared with the exact string
                // "true", choose which credential set is added.
                if (request.header("isBoth") == "true") {
                    builder.header("Access-Token-Archtics", data.archticsToken)
                    builder.header("Member-Id", data.memberId)
                    builder.header("x-tmx-email-archtics", data.archticsEmail)
                    builder.header("Authorization", "Bearer ${data.archticsToken}")
                    builder.header("Access-Token-Host", data.hostToken)
                    builder.header("x-tmx-email-host", data.hostEmail)
                    // OkHttp's header() replaces any existing value, so in this branch
                    // Authorization ends up carrying the host bearer token, not the Archtics one
                    // set above.
                    builder.header("Authorization", "Bearer ${data.hostToken}")
                } else {
                    if (request.header("isArchtics") == "true") {
                        builder.header("Access-Token-Archtics", data.archticsToken)
                        builder.header("Member-Id", data.memberId)
                        builder.header("x-tmx-email-archtics", data.archticsEmail)
                        builder.header("Authorization", "Bearer ${data.archticsToken}")
                    } else {
                        // With neither flag header present, host credentials are the default.
                        builder.header("Access-Token-Host", data.hostToken)
                        builder.header("x-tmx-email-host", data.hostEmail)
                        builder.header("Authorization", "Bearer ${data.hostToken}")
                    }
                }

                request = builder.build()
                chain.proceed(request)
            }
            .callTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

        // The base URL joins the TMX base and config prefix. Retrofit requires a base URL ending
        // in "/", hence the appended slash.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_PREFIX_URL_CONFIG + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient).build()

        // Each call builds a new client and overwrites the shared RetrofitObject.retrofit, so code
        // reading that field sees the most recently built instance.
        RetrofitObject.retrofit = retrofit

        return retrofit
    }

    override fun openTicketsScreenByEvent(eventId: String) {
        TicketsSDKSingleton.jumpToOrderOrEvent(context, eventId, TicketsSDKSingleton.EventIdType.event)
    }

    override fun getEventDetailsDescription(date: Any?): String {
        // Only an AssignDetailsResponse is formatted: its date, venue name, city and region fill
        // the string template. Null or any other type returns "-".
        return (date as? AssignDetailsResponse)?.run {
            context.getString(
                R.string.tickets_assign_pending_transfers_event_details_with_venue,
                DateUtil.getFormattedDate(context, eventDate.mapToTmxEventDate()), venue.name,
                venue.address.city,
                venue.address.region
            )
        } ?: "-"
    }

    override fun getBrandingColor(): Int {
        return TMTicketsBrandingColor.getBrandingOrTMColor(context)
    }

    override fun getAssignFlowLearnMoreURL(): String? {
        val locale = LocaleHelper.getLocaleForWeb(context)
        val urls = ConfigManager.getInstance().assignFlowLearnMoreURLs
        // Looks up the URL for the web locale, falls back to the "en-us" entry, and returns null
        // if neither key exists.
        return urls[locale] ?: urls["en-us"]
    }

    override fun getFormattedDate(date: Any?): String {
        // Only an EventDate is formatted; null or any other type gives "-".
        return (date as? EventDate)?.let { DateUtil.getFormattedDate(context, it.mapToTmxEventDate()) } ?: "-"
    }

    override fun formatDateTimeToGivenPattern(pattern: String, datetime: String?): String {
        // Builds the Locale from LocaleHelper's locale string. A null result becomes an empty
        // string, not "-" as in the other formatters.
        return DateUtil.formatDateTimeForDelayedTicket(
            pattern,
            datetime,
            Locale(LocaleHelper.getLocale(context))
        ).orEmpty()
    }

}
