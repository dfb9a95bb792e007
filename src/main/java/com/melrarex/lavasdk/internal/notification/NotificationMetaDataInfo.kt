/*
 * Carries one notification's display and routing options and sends them across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order. Strings go straight through writeString. Each nullable Boolean and each
 * nested MetaDataInfo or MicroApp is written as a presence int first, then its value. isDeepLink
 * and isDynamic answer routing questions from the parsed fields.
 */
package com.melrarex.lavasdk.internal.notification

import android.os.Parcel
import android.os.Parcelable

data class NotificationMetaDataInfo(
        val title : String? = null,
        val body_content: String? = null,
        val url : String? = null,
        val url_type : String? = null,
        val in_notification_center : Boolean? = null,
        val show_overlay : Boolean? = null,
        val repeat_title : Boolean? = null,
        val inbox_message : Boolean? = null,
        val inbox_message_id : String? = null,
        val meta_data_info : MetaDataInfo? = null,
        var micro_app: MicroApp? = null,
        val lava_notification_url: String? = null
):Parcelable {
    /**
     * The write order here must stay in step with createFromParcel; adding a field means appending
     * it at the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(body_content)
        out.writeString(url)
        out.writeString(url_type)
        // Each nullable Boolean takes one int flag (0 means null) and, only when it is non-null, a
        // second int of 1 or 0. For example, show_overlay = false writes 1 then 0, while null
        // writes only 0.
        if(in_notification_center==null){
            out.writeInt(0)
        }
        else{
            out.writeInt(1)
            if(in_notification_center) out.writeInt(1) else out.writeInt(0)
        }
        if(show_overlay==null){
            out.writeInt(0)
        }
        else{
            out.writeInt(1)
            if(show_overlay) out.writeInt(1) else out.writeInt(0)
        }
        if(repeat_title==null){
            out.writeInt(0)
        }
        else{
            out.writeInt(1)
            if(repeat_title) out.writeInt(1) else out.writeInt(0)
        }

        if(inbox_message==null){
            out.writeInt(0)
        }
        else{
            out.writeInt(1)
            if(inbox_message) out.writeInt(1) else out.writeInt(0)
        }
        out.writeString(inbox_message_id)
        // The presence int tells the reader whether to call MetaDataInfo.CREATOR; without it, a
        // null could not be told apart from the nested object's data.
        if(meta_data_info==null) out.writeInt(0) else {
            out.writeInt(1)
            meta_data_info.writeToParcel(out, flags)
        }
        if(micro_app==null) out.writeInt(0) else {
            out.writeInt(1)
            // micro_app is a var, so Kotlin cannot smart-cast it after the null check; hence the
            // !!.
            micro_app!!.writeToParcel(out, flags)
        }
        out.writeString(lava_notification_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isDeepLink(): Boolean {
        // This is an exact, case-sensitive comparison, and a null url_type gives false.
        return url_type != null && (url_type == "deep_link")
    }

    //return true if the metadata info carries a non-empty id
    fun isDynamic(): Boolean {
        // A null meta_data_info or a null id falls through to the elvis and yields false.
        return meta_data_info?.id?.let {
            it.length > 0
        } ?: false
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them; any mismatch shifts every later
     * field.
     */
    class Creator : Parcelable.Creator<NotificationMetaDataInfo>{
        override fun createFromParcel(parcel: Parcel):NotificationMetaDataInfo {
            val title: String? = parcel.readString()
            val body_content: String? = parcel.readString()
            val url : String? = parcel.readString()
            val url_type : String? = parcel.readString()
            val inNotificationCent = parcel.readInt()
            // The second int is consumed only when the flag is nonzero, mirroring the writer, and
            // any nonzero value is read as true.
            val in_notification_center : Boolean? = if(inNotificationCent==0)  null else parcel.readInt() != 0
            val showOverlayInt = parcel.readInt()
            val show_overlay : Boolean? = if(showOverlayInt==0)  null else parcel.readInt() != 0
            val repeatTitleInt = parcel.readInt()
            val repeat_title : Boolean? = if(repeatTitleInt==0)  null else parcel.readInt() != 0
            val inboxMsgInt = parcel.readInt()
            val inbox_message : Boolean? = if(inboxMsgInt==0)  null else parcel.readInt() != 0
            val inbox_message_id = parcel.readString()

            val dataInt = parcel.readInt()
            // A zero flag means nothing nested was written, so no bytes are read for it.
            val meta_data_info : MetaDataInfo? = if(dataInt==0) null else MetaDataInfo.CREATOR.createFromParcel(parcel)

            val microAppInt = parcel.readInt()
            val micro_app: MicroApp? = if(microAppInt==0) null else MicroApp.CREATOR.createFromParcel(parcel)
            val lava_notification_url = parcel.readString()
            return NotificationMetaDataInfo(
                    title,
                    body_content,
                    url,
                    url_type,
                    in_notification_center,
                    show_overlay,
                    repeat_title,
                    inbox_message,
                    inbox_message_id,
                    meta_data_info,
                    micro_app,
                    lava_notification_url
            )
        }
        override fun newArray(size: Int): Array<NotificationMetaDataInfo?> {
           return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationMetaDataInfo> = Creator()
    }
}
