/*
 * Holds a URL and an optional parameter map and parcels them. A null map is written as flag 0;
 * otherwise the code writes flag 1, the entry count, then each key as a string and its value
 * through writeValue, and CREATOR reads these back using this class's loader.
 */
package com.melrarex.lavasdk.internal.notification

import android.os.Parcel
import android.os.Parcelable

data class MicroApp(
        val url: String? = null,
        val params: HashMap<String, Any?>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicroApp> {
            override fun createFromParcel(parcel: Parcel) = MicroApp(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (HashMap<String, Any?>().apply {
                        for (i in 0 until parcel.readInt()) {
                            put(parcel.readString()!!, parcel.readValue(MicroApp::class.java.classLoader))
                        }
                    }),
            )

            override fun newArray(i: Int) = arrayOfNulls<MicroApp>(i)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        if (params == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(params.size)
            for (key in params.keys) {
                parcel.writeString(key)
                // Values must be types that Parcel.writeValue can handle, or the write throws.
                parcel.writeValue(params[key])
            }
        }
    }
}
