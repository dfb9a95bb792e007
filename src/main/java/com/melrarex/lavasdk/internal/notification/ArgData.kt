/*
 * Builds a parcelable action description for a notification argument from a raw API model. Each
 * field comes from the raw object or, when that is absent, from the string map m under the key the
 * raw object names. The Creator reads back exactly the order writeToParcel writes: six strings,
 * with the type as its enum name, then the params count and each key-value pair.
 */
package com.melrarex.lavasdk.internal.notification

import android.os.Parcel
import android.os.Parcelable
import com.melrarex.lavasdk.internal.ApiModels

data class ArgData(
    val argName: String,
    var type     : AppArgType,
    var action   : String,
    var category : String,
    var url: String = "",
    var loadingMsg: String = "",
    var params: Map<String, String> = emptyMap()
) : Parcelable {
    companion object {
        internal fun fromRaw(d: ApiModels.ArgDataRaw?, m: Map<String, String>): ArgData? {
            if (d == null) {
                return null
            }
            // Values looked up from the map for the listed keys, empty ones dropped; explicit params win
            val pParams: Map<String, String> = d.params_field?.mapValues { m.getOrDefault(it.key, "") }
                ?.filter { it.value.isNotEmpty() } ?: emptyMap()
            // Map plus keeps the right operand on duplicate keys, so pParams {a=1} and params
            // {a=2} give {a=2}.
            val params = pParams + (d.params ?: emptyMap())
            // Each plain field is the raw value, else the map value under its matching *_field
            // key, else an empty string.
            val argName = d.arg_name ?: m[d.arg_name_field] ?: ""
            val type = AppArgType.fromKey(d.type ?: m[d.type_field])
            val action = d.action ?: m[d.action_field] ?: ""
            val category = d.category ?: m[d.category_field] ?: ""
            val url = d.url ?: m[d.url_field] ?: ""
            // This uses the same four-step loading-message fallback as AppArg, ending in an empty
            // string.
            val loadingMsg = d.loading_msg ?: when (val v= m[d.loading_msg_field]) {
                null -> d.default_loading_msg ?: when (val v= m[d.default_loading_msg_field]) {
                    null -> ""
                    else -> v
                }
                else -> v
            }

            return ArgData(argName, type, action, category, url, loadingMsg, params)
        }

        @JvmField
        val CREATOR : Parcelable.Creator<ArgData>  = Creator()
    }
    class Creator : Parcelable.Creator<ArgData> {
        override fun createFromParcel(parcel: Parcel) = ArgData(
            parcel.readString()!!,
            AppArgType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            (1..parcel.readInt()).associate {
                parcel.readString()!! to parcel.readString()!!
            })

        override fun newArray(size: Int) = arrayOfNulls<ArgData>(size)
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(argName)
        parcel.writeString(type.name)
        parcel.writeString(action)
        parcel.writeString(category)
        parcel.writeString(url)
        parcel.writeString(loadingMsg)
        parcel.writeInt(params.size)
        for ((k, v) in params) {
            parcel.writeString(k)
            parcel.writeString(v)
        }
    }
    override fun describeContents(): Int {
        return 0
    }


}
