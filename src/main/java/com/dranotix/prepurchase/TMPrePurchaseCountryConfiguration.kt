/*
 * Parcelable holding an optional map of per-market country-selector flags and an optional overall
 * enable switch. Each nullable field is written as a 0/1 presence int. The map follows as its size
 * and then name/flag pairs, and is rebuilt into a LinkedHashMap in written order.
 */
package com.dranotix.prepurchase

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.discoveryapi.enums.TMMarketDomain

import java.util.LinkedHashMap

data class TMPrePurchaseCountryConfiguration(
    val countrySelectorMap: Map<TMMarketDomain, Boolean>? = null,
    val isCountrySelectorEnabled: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0


    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (countrySelectorMap != null) {
            writeInt(1)
            // A two-entry map writes 1, 2, then each entry's constant name and 1 or 0.
            writeInt(countrySelectorMap.size)
            countrySelectorMap.forEach {
                writeString(it.key.name)
                writeInt(if (it.value) 1 else 0)
            }
        } else writeInt(0)
        if (isCountrySelectorEnabled != null) {
            writeInt(1)
            writeInt(if (isCountrySelectorEnabled) 1 else 0)
        } else writeInt(0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable reading
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<TMPrePurchaseCountryConfiguration> {
        override fun createFromParcel(source: Parcel) = source.run {
            var map: MutableMap<TMMarketDomain, Boolean>? = null
            if (readInt() != 0) {
                val mapSize = readInt()
                // The size is only a capacity hint; the loop below reads exactly mapSize pairs.
                map = LinkedHashMap(mapSize)
                for (i in 0 until mapSize) {
                    // valueOf throws on a name not in TMMarketDomain.
                    map[TMMarketDomain.valueOf(readString()!!)] = readInt() != 0
                }
            }
            // Keeps three states: null when unset, otherwise true or false.
            val isCountrySelectorEnabled = if (readInt() != 0) readInt() != 0 else null
            TMPrePurchaseCountryConfiguration(map, isCountrySelectorEnabled)
        }

        override fun newArray(size: Int): Array<TMPrePurchaseCountryConfiguration?> = arrayOfNulls(size)
    }
}
