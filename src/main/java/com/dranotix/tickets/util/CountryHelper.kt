/*
 * Decides whether the signed-in member's stored country matches a given code, per event source.
 * For HOST members the stored numeric country id is looked up in a country list read from a raw
 * JSON resource to get its abbreviation. For ARCHTICS and MICROFLEX the stored country id string
 * is used as is, and other sources give null. isCountryMatches turns that result into one of three
 * integer codes.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.resale.TmxCreatePaymentRequestBody
import java.io.InputStreamReader

object CountryHelper {

    private const val COUNTRY_NOMATCH = 0
    const val COUNTRY_MATCH = 1
    const val COUNTRY_ERROR = -1

    fun getCountriesFromRawFile(context: Context, fileName: String): List<TmxCreatePaymentRequestBody.Address.Country>? {
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws rather than
        // returning null.
        val id = context.resources.getIdentifier(fileName, "raw", context.packageName)
        return context.resources.openRawResource(id).use { inputStream ->
            InputStreamReader(inputStream).use { reader ->
                val gson = Gson()
                val json = gson.fromJson(reader, JsonObject::class.java)
                // The resource must be a JSON object whose "regions" array holds the country
                // entries.
                val regionsArray = json.getAsJsonArray("regions")
                val listType = object :
                    TypeToken<List<TmxCreatePaymentRequestBody.Address.Country?>?>() {}.type
                gson.fromJson(regionsArray, listType)
            }
        }
    }

    private fun decodeUserInfoCountry(context: Context?, eventSource: EventSource?): String? {
        return when (eventSource) {
            EventSource.HOST -> {
                val memberInfo = context?.let { UserInfoManager.getInstance().getMemberInfoFromStorage(TMLoginApi.BackendName.HOST) }
                val countryMccCode = memberInfo.getHostCountryCode()
                val countriesList = context?.let { getCountriesFromRawFile(it, "presence_sdk_countries") }
                val userCountry = countriesList?.firstOrNull {
                    countryMccCode != null && (it.mCC == countryMccCode || it.mId == countryMccCode)
                }
                // This is an empty string, not null, when context is null or no entry matches, and
                // isCountryMatches reports that as COUNTRY_ERROR.
                userCountry?.mCountryAbbrev ?: ""
            }
            EventSource.ARCHTICS -> {
                val memberInfo =  context?.let { UserInfoManager.getInstance().getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS) }
                 // A null context leaves memberInfo null, so this yields null, which
                 // isCountryMatches reports as COUNTRY_NOMATCH rather than COUNTRY_ERROR.
                 memberInfo.getArchticsCountryCode()

            }
            EventSource.MICROFLEX -> {
                val memberInfo =  context?.let { UserInfoManager.getInstance().getMemberInfoFromStorage(TMLoginApi.BackendName.MICROFLEX) }
                memberInfo.getArchticsCountryCode()
            }
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_AGENT,
            EventSource.THIRD_PARTY_PRIMARY,
            null -> null
        }
    }

    private fun UserInfoManager.MemberInfo?.getHostCountryCode(): Int? {
        return this?.hostCountry?.mId
    }

    private fun UserInfoManager.MemberInfo?.getArchticsCountryCode(): String? {
        return this?.archticsCountry?.mCountryId
    }

    fun isCountryMatches(context: Context?, inCode: String, source: EventSource?): Int {
        val country = decodeUserInfoCountry(context, source)
        return when {
            country?.length == 0 -> COUNTRY_ERROR
            // This is a substring test: country "USA" with inCode "US" gives COUNTRY_MATCH, and an
            // empty inCode matches any non-empty country. A null country falls through to
            // COUNTRY_NOMATCH.
            country?.contains(inCode) == true -> COUNTRY_MATCH
            else -> COUNTRY_NOMATCH
        }
    }
}
