/*
 * Turns a raw API argument into a parcelable notification argument. Each value comes either from
 * the raw object or from the string map m, looked up under a key that the raw object names.
 * fromRaw is the entry point and passes each dependency to ArgDependency.fromRaw. writeToParcel
 * and Creator must handle the fields in the same order, with the dependencies sent as a count
 * followed by each entry.
 */
package com.melrarex.lavasdk.internal.notification

import android.os.Parcel
import android.os.Parcelable
import com.melrarex.lavasdk.internal.ApiModels

data class AppArg(
    val argName: String,
    val argType: AppArgType,
    val argValue: String,
    val argDisplayText: String,
    val loadingMsg: String,
    val argDependencies: List<ArgDependency> = emptyList(),
) : Parcelable {
    companion object {
        internal fun fromRaw(d: ApiModels.AppArgRaw?, m: Map<String, String>): AppArg? {
            if (d == null) {
                return null
            }
            // An explicitly empty type drops the argument; a missing one falls back to the type field
            if (d.arg_type?.isEmpty() == true) {
                return null
            }

            val argName = d.arg_name ?: ""
            // When arg_type is null, the type name is read from m under arg_type_field. A name
            // that matches no entry, ignoring case, becomes UNKNOWN.
            val argType = AppArgType.fromKey(d.arg_type ?: m[d.arg_type_field])

            val argValue = d.arg_value ?: when (val v = m[d.arg_value_field]) {
                null -> ""
                else -> v
            }

            val argDisplayText = d.arg_display_text ?: ""

            // The message falls back in four steps: loading_msg, then m at loading_msg_field, then
            // default_loading_msg, then m at default_loading_msg_field, and finally an empty
            // string.
            val loadingMsg = d.loading_msg ?: when (val v = m[d.loading_msg_field]) {
                null -> d.default_loading_msg ?: when (val v = m[d.default_loading_msg_field]) {
                    null -> ""
                    else -> v
                }
                else -> v
            }

            // Dependencies that ArgDependency.fromRaw returns as null are skipped, and a missing
            // list gives an empty one.
            val argDependencies = d.arg_dependencies?.let { raw ->
                ArrayList<ArgDependency>().also { list ->
                    for (it in raw) {
                        ArgDependency.fromRaw(it, m)?.let(list::add)
                    }
                }
            } ?: emptyList()

            return AppArg(argName, argType, argValue, argDisplayText, loadingMsg, argDependencies)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AppArg> = Creator()
    }


    class Creator : Parcelable.Creator<AppArg> {
        override fun createFromParcel(parcel: Parcel) = AppArg(
            parcel.readString()!!,
            AppArgType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            (1..parcel.readInt()).map {
                ArgDependency.CREATOR.createFromParcel(parcel)
            })

        override fun newArray(size: Int) = arrayOfNulls<AppArg>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(argName)
        parcel.writeString(argType.name)
        parcel.writeString(argValue)
        parcel.writeString(argDisplayText)
        parcel.writeString(loadingMsg)
        parcel.writeInt(argDependencies.size)
        argDependencies.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }
}
