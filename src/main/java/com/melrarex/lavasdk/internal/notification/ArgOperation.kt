/*
 * Holds the action for a notification argument, made of an operation plus the URL, content type
 * and analytics details it needs, and is Parcelable. updateStartupDependencies applies an
 * ArgDependency according to the current operation: ANALYTICS copies analytics fields, VIEW copies
 * url and type, and HIDE marks a matching NotificationView hidden. writeToParcel and CREATOR
 * handle fields in the same order, with params stored as a count followed by key/value pairs.
 */
package com.melrarex.lavasdk.internal.notification

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import kotlin.jvm.JvmField

data class ArgOperation(
    var operation: ArgDepOperation,
    var url: String? = null,
    var viewType: AppArgType = AppArgType.UNKNOWN,

    // for analytics
    var action: String? = null,
    var category: String? = null,
    var loadingMsg: String? = null,
    var params: Map<String, String> = emptyMap()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArgOperation> {
            override fun createFromParcel(parcel: Parcel): ArgOperation {
                val operation = ArgDepOperation.valueOf(parcel.readString()!!)
                val url = parcel.readString()
                // valueOf throws IllegalArgumentException if the stored name is not a constant of
                // AppArgType.
                val viewType = AppArgType.valueOf(parcel.readString()!!)
                val action = parcel.readString()
                val category = parcel.readString()
                val loadingMsg = parcel.readString()
                // The count tells how many key-then-value string pairs follow, matching the loop
                // in writeToParcel.
                val size = parcel.readInt()
                val params = mutableMapOf<String, String>()
                for (i in 0 until size) {
                    params[parcel.readString()!!] = parcel.readString()!!
                }
                return ArgOperation(operation, url, viewType, action, category, loadingMsg, params)
            }

            override fun newArray(size: Int): Array<ArgOperation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operation.name)
        parcel.writeString(url)
        parcel.writeString(viewType.name)
        parcel.writeString(action)
        parcel.writeString(category)
        parcel.writeString(loadingMsg)
        parcel.writeInt(params.size)
        for ((key, value) in params) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    /**
     * Classifies case-insensitively by substring, so "video/mp4" gives VIDEO, "image/png" gives
     * IMAGE, any other non-null string gives TEXT and null gives UNKNOWN. The video check comes
     * first, so a string containing both words gives VIDEO.
     */
    fun getContentViewType(str: String?): AppArgType {
        return when {
            str == null -> AppArgType.UNKNOWN
            str.lowercase(Locale.getDefault()).contains("video") -> AppArgType.VIDEO
            str.lowercase(Locale.getDefault()).contains("image") -> AppArgType.IMAGE
            else -> AppArgType.TEXT
        }
    }

    /**
     * With no argData, nothing changes; otherwise action, category and params are overwritten,
     * while loadingMsg is left alone.
     */
    fun setAnalyticsDetails(dependency: ArgDependency) {
        dependency.argData?.let {
            action = it.action
            category = it.category
            params = it.params
        }
    }

    /**
     * Returns false for a null dependency and for any operation other than ANALYTICS, HIDE and
     * VIEW, and true once the dependency has been applied.
     */
    fun updateStartupDependencies(dependency: ArgDependency?, views: List<NotificationView>?): Boolean {
        dependency ?: return false

        when (operation) {
            ArgDepOperation.ANALYTICS -> {
                setAnalyticsDetails(dependency)
                return true
            }
            ArgDepOperation.HIDE -> {
                // A null views list still counts as handled, although nothing is hidden.
                views ?: return true
                views.forEach { view ->
                    if ((dependency.argData?.argName).equals(view.argName, ignoreCase = true)) {
                        view.isHidden = true
                        return true
                    }
                }
            }
            ArgDepOperation.VIEW -> {
                // Without argData, url and viewType keep their values, but the call still reports
                // true.
                dependency.argData?.let {
                    url = it.url
                    viewType = it.type
                }
                return true
            }
            else -> {
                // do nothing
            }
        }
        return false
    }
}
