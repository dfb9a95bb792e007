/*
 * Holds one promotion as read through Gson's SerializedName keys, and serves it both as share
 * content and as a sortable item. The ShareData getters hand back stored fields unchanged, with
 * the social data built from the share link and text. Ordering looks only at the first code's end
 * time, so sorting a list puts promotions with the earliest deadlines first.
 */
package com.belravel.nba.mobile.promotions.model.promotion

import com.google.gson.annotations.SerializedName
import com.belravel.common.android.model.ShareData
import com.belravel.common.android.model.SocialShareData
import com.belravel.nba.mobile.newloyalty.model.achievement.Button
import java.io.Serializable
import java.util.Date

/**
 * Every parameter has a default, so a Promotion can be built with no arguments; uuid, title,
 * thumbUrl and the two lists default to empty values rather than null.
 */
data class Promotion(

    @SerializedName("program_uuid") var programUuid: String? = null,
    @SerializedName("program_name") var programName: String? = null,
    @SerializedName("list_uuid") var listUuid: String? = null,
    @SerializedName("list_name") var listName: String? = null,
    @SerializedName("uuid") var uuid: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("sequence_number") var sequenceNumber: Int? = null,
    @SerializedName("title") var title: String = "",
    @SerializedName("sponsor") var sponsor: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("thumb_url") var thumbUrl: String = "",
    @SerializedName("auto_assign") var autoAssign: Boolean? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("code_required") var codeRequired: Boolean? = null,
    @SerializedName("assignment_key") var assignmentKey: String? = null,
    @SerializedName("assignment_type") var assignmentType: String? = null,
    @SerializedName("landing_subtitle") var landingSubtitle: String? = null,
    @SerializedName("assignment_profile") var assignmentProfile: String? = null,
    @SerializedName("buttons") var buttons: ArrayList<Button> = arrayListOf(),
    @SerializedName("codes") var codes: ArrayList<Code> = arrayListOf(),
    @SerializedName("share_text") var shareText: String? = null,
    @SerializedName("share_link") var shareLink: String? = null
) : Serializable, ShareData, Comparable<Promotion> {
    override fun getImageUrl(): String {
        return thumbUrl
    }

    override fun getSocial(): SocialShareData {
        // The link goes first and the text second; either may be null when the JSON leaves it out.
        return SocialShareData(shareLink, shareText)
    }

    override fun getHeadline(): String {
        return title
    }

    override fun getId(): String {
        return uuid
    }

    // Promotions without codes or without an end time sort after those that have one
    override fun compareTo(other: Promotion): Int {
        try {
            // Two promotions without codes tie; if only this one lacks codes, returning 1 places
            // it after the other, and the next check returns -1 for the reverse case.
            if (codes.isEmpty() && other.codes.isEmpty()){
                return 0
            }

            if (codes.isEmpty()){
                return 1
            }

            if (other.codes.isEmpty()){
                return -1
            }

            // Index 0 cannot fail here, since both lists were checked as non-empty above.
            val code1 = codes[0]
            val code2 = other.codes[0]

            // Null and empty strings both count as missing, with the same tie, after and before
            // pattern as the code checks above.
            if (code1.endTime.isNullOrEmpty() && code2.endTime.isNullOrEmpty()){
                return 0
            }

            if (code1.endTime.isNullOrEmpty()){
                return 1
            }

            if (code2.endTime.isNullOrEmpty()){
                return -1
            }

            // Only the first code of each promotion is compared; later codes never affect the
            // order.
            // An endTime that does not parse is treated like a missing one.
            return nullsLast<Date>().compare(code1.getDate(code1.endTime), code2.getDate(code2.endTime))

        } catch (e: Exception){
            // Any exception makes this promotion sort first, so the result can be inconsistent
            // when both sides fail.
            return -1
        }
    }
}
