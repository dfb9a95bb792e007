/*
 * Holds one dependency of a notification argument: a name, a dependency value, an operation and
 * optional ArgData, built from a raw API model and passed between Android components as a
 * Parcelable. fromRaw takes the name and operation from explicit raw fields or, failing that, by
 * looking up the raw field names in the supplied map. writeToParcel and Creator.createFromParcel
 * must keep the same field order.
 */
package com.melrarex.lavasdk.internal.notification

import android.os.Parcel
import android.os.Parcelable
import com.melrarex.lavasdk.internal.ApiModels
import kotlin.jvm.JvmField

data class ArgDependency(
    var argName: String,
    var argDepValue: ArgDepValue,
    var argOperation: ArgDepOperation,
    var argData: ArgData? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(argName)
        // Enums are written by name and read back with valueOf, so renaming a constant breaks
        // parcels written before the rename.
        parcel.writeString(argDepValue.name)
        parcel.writeString(argOperation.name)
        val argDataVal = argData
        // A 0/1 flag marks whether ArgData follows, and createFromParcel reads this flag before
        // deciding to parse ArgData.
        if (argDataVal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            argDataVal.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ArgDependency> {
        override fun createFromParcel(parcel: Parcel): ArgDependency {
            return ArgDependency(
                parcel.readString()!!,
                ArgDepValue.valueOf(parcel.readString()!!),
                ArgDepOperation.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ArgData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ArgDependency?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        internal fun fromRaw(d: ApiModels.ArgDependencyRaw?, m: Map<String, String>): ArgDependency? {
            if (d == null) return null
            
            val depValue = ArgDepValue.fromKey(d.arg_dep_value)
            
            // explicit values take precedence over values looked up by field name
            val name = d.arg_name ?: m[d.arg_name_field] ?: ""
                        
            // As with the name, an explicit operation wins over the mapped field; if both are
            // null, fromKey receives null.
            val opKey = d.arg_operation ?: m[d.arg_operation_field]
                        
            val op = ArgDepOperation.fromKey(opKey)
            val data = ArgData.fromRaw(d.arg_data, m)

            return ArgDependency(name, depValue, op, data)
        }
    }
}
