/*
 * Body of the pushTags request. Each property is written under its snake_case key, and Gson's
 * default leaves out null fields.
 */
package com.belravel.nba.mobile.application.model

import com.google.gson.annotations.SerializedName

data class TagInfo(

    @SerializedName("device_network")
    var deviceToken: String,

    @SerializedName("push_token")
    var pushToken: String?,

    @SerializedName("tags")
    var tags: MutableList<String>?,

    @SerializedName("user_key")
    var userKey: String?

)
