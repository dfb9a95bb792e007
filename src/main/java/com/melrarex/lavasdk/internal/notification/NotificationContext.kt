/*
 * Wraps a notification's info, optional metadata and string data map, and offers helpers that read
 * fields from the info. It parcels the three parts in order: info through its own parcel code,
 * then a metadata presence flag with the metadata, then a counted map of string pairs.
 */
package com.melrarex.lavasdk.internal.notification

import android.os.Parcel
import android.os.Parcelable

data class NotificationContext(
    val info: NotificationMetaDataInfo,
    val metadata: MetaData? = null,
    val data: Map<String, String> = emptyMap<String, String>()
) : Parcelable {

    // Utilities to read data from the metadata
    fun getMessageIdMaybe(): String? {
        // Returns the inbox message id only when inbox_message is exactly true and the id is
        // non-empty; a null flag counts as false, so inbox_message null with id "42" gives null.
        val messageId = info.inbox_message_id
        if (
            info.inbox_message == true &&
            messageId != null &&
            messageId.isNotEmpty()
        ) {
            return messageId
        }

        return null
    }

    fun inAppTitle(): String? {
        // Only an explicit false suppresses the title; a null repeat_title still returns
        // info.title.
        if (info.repeat_title == false) { return null }

        return info.title
    }

    fun isDeepLink(): Boolean {
        val urlType = info.url_type ?: return false
        // The comparison ignores case, so "Deep_Link" also counts as a deep link; a null url_type
        // returns false.
        return urlType.equals(DEEP_LINK, ignoreCase = true)
    }

    // Parcelization
    companion object {
        const val DEEP_LINK = "deep_link"
        const val IN_NOTIFICATION_CENTER = "in_notification_center"

        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationContext> {
            override fun createFromParcel(parcel: Parcel) = NotificationContext(
                    NotificationMetaDataInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MetaData.CREATOR.createFromParcel(parcel),
                    (mutableMapOf<String, String>().apply {
                        for (i in 0 until parcel.readInt()) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    }),
            )
            override fun newArray(i: Int) = arrayOfNulls<NotificationContext>(i)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        info.writeToParcel(parcel, flags)
        if (metadata == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        parcel.writeInt(data.size)
        for (entry in data.entries) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
    }

}
