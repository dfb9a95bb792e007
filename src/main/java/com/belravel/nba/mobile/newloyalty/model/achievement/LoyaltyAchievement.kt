package com.belravel.nba.mobile.newloyalty.model.achievement

import com.google.gson.annotations.SerializedName
import com.belravel.common.android.model.ShareData
import com.belravel.common.android.model.SocialShareData
import java.io.Serializable

/**
 * One achievement (badge) of the loyalty program: its badge, the points it is worth and those the
 * user earned, how often the user completed it, whether the user has seen it, and its link and
 * buttons. It is shared by its badge image, name and share link.
 */
data class LoyaltyAchievement(
    @SerializedName("uuid") var uuid: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("badge_image_url") var badgeImageUrl: String? = null,
    @SerializedName("point_value") var pointValue: Int = 0,
    @SerializedName("points_earned") var pointsEarned: Int = 0,
    @SerializedName("completions") var completions: Int = 0,
    @SerializedName("acknowledged") var acknowledged: Boolean = false,
    @SerializedName("link") var link: String = "",
    @SerializedName("buttons") var buttons: ArrayList<Button>? = null,
    @SerializedName("share_text") var shareText: String? = null,
    @SerializedName("share_link") var shareLink: String? = null
) : Serializable, ShareData {
    override fun getImageUrl(): String? = badgeImageUrl

    /** Shareable only when there is a link to share. */
    override fun getSocial(): SocialShareData = SocialShareData(shareLink, shareText)

    override fun getHeadline(): String? = name

    override fun getId(): String = uuid
}
