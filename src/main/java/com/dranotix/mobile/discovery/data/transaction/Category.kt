/*
 * Gson-mapped holder for one nullable string read from the JSON key primaryCategory.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class Category(

    @SerializedName("primaryCategory")
    val primaryCategory: String?
)
