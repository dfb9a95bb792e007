/*
 * Builds notification metadata from a raw API model and moves it across Android Parcels. fromRaw
 * turns null raw data into null, replaces absent collections with empty ones, and converts each
 * raw dependency and argument using the same map m. writeToParcel and CREATOR must match field for
 * field: a version presence flag and its value, then the constant map as a count followed by
 * key/value strings, then counted lists of ArgDependency and AppArg entries. Each of those entries
 * is written and read by its own type's parcel code.
 */
package com.melrarex.lavasdk.internal.notification

import android.os.Parcel
import android.os.Parcelable
import com.melrarex.lavasdk.internal.ApiModels

data class MetaData(
        var version: Int? = null,
        val constant: Map<String, String> = emptyMap<String, String>(),
        val startupDependencies: List<ArgDependency> = ArrayList<ArgDependency>(),
        val appArgs: List<AppArg> = ArrayList<AppArg>()): Parcelable {
    companion object {
        internal fun fromRaw(d: ApiModels.MetaDataRaw?, m: Map<String, String>): MetaData? {
            if (d == null) {
                return null
            }

            val version = d.version
            val constant = d.constant ?: emptyMap<String, String>()
            // mapNotNull drops any entry whose fromRaw returns null, so the result can be shorter
            // than the raw list; a missing raw list becomes an empty list rather than null.
            val startupDependencies = d.startup_dependencies?.mapNotNull { raw ->
                ArgDependency.fromRaw(raw, m)
            } ?: emptyList<ArgDependency>()
            val appArgs = d.app_args?.mapNotNull { raw ->
                AppArg.fromRaw(raw, m)
            } ?: emptyList<AppArg>()

            return MetaData(
                    version,
                    constant,
                    startupDependencies,
                    appArgs
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MetaData> {
            // Kotlin evaluates these arguments left to right, so the reads run in the same order
            // writeToParcel wrote the fields; for example, a flag of 1 means the next int is the
            // version.
            override fun createFromParcel(parcel: Parcel) = MetaData(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    (mutableMapOf<String, String>().apply {
                        for (i in 0 until parcel.readInt()) {
                            // The !! holds because writeToParcel writes this map's keys and values
                            // as non-null strings.
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    }),
                    (mutableListOf<ArgDependency>().apply {
                        for (i in 0 until parcel.readInt()) {
                            add(ArgDependency.CREATOR.createFromParcel(parcel))
                        }
                    }),
                    (mutableListOf<AppArg>().apply {
                        for (i in 0 until parcel.readInt()) {
                            add(AppArg.CREATOR.createFromParcel(parcel))
                        }
                    }),
            )
            override fun newArray(i: Int) = arrayOfNulls<MetaData>(i)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag first, then the value
        val version = this.version
        if (version == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
        parcel.writeInt(constant.size)
        for (entry in constant.entries) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
        parcel.writeInt(startupDependencies.size)
        for (dependency in startupDependencies) {
            dependency.writeToParcel(parcel, flags)
        }
        parcel.writeInt(appArgs.size)
        for (arg in appArgs) {
            arg.writeToParcel(parcel, flags)
        }
    }

}
