package com.belravel.nba.mobile.home.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** One category of the top-categories cards (a menu item of the categories feed). */
@Parcelize
data class TopCategoriesCardItem(
    val uid: String,
    val name: String,
    val iconUrl: String,
    val url: String,
) : Parcelable, Serializable {
    val id: String get() = uid
    val title: String get() = name
    val imageURL: String get() = iconUrl
    val categoryValue: String get() = uid
}
