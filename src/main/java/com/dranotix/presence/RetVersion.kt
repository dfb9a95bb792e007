/*
 * Tags which barcode scheme is in use and lets that choice cross Android Parcel boundaries.
 * Default and Encrypted are singletons with no data, and SignedAndEncrypted wraps a DeviceKey.
 * Each variant supplies a hand-written Creator through a static CREATOR field. The singletons
 * write one int and read it back to stay in step, then return the same object, so identity
 * survives parceling.
 */
package com.dranotix.presence

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

sealed class RetVersion : Parcelable {
    internal data object Default : RetVersion() {
        @JvmField
        val CREATOR: Parcelable.Creator<Default> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                // The int is read only to advance past the value written by writeToParcel. Its
                // value is ignored.
                parcel.readInt()
                return Default
            }

            override fun newArray(size: Int): Array<Default?> {
                return arrayOfNulls(size)
            }
        }
    }

    internal data object Encrypted : RetVersion() {
        @JvmField
        val CREATOR: Parcelable.Creator<Encrypted> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<Encrypted> {
            override fun createFromParcel(parcel: Parcel): Encrypted {
                // Reading keeps the parcel position aligned with the single int written above.
                parcel.readInt()
                return Encrypted
            }

            override fun newArray(size: Int): Array<Encrypted?> {
                return arrayOfNulls(size)
            }
        }
    }

    internal data class SignedAndEncrypted(
        val deviceKey: DeviceKey,
    ) : RetVersion() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The parcel holds exactly DeviceKey's own form, so the read side must consume it with
            // DeviceKey's creator.
            deviceKey.writeToParcel(dest, flags)
        }

        class Creator : Parcelable.Creator<SignedAndEncrypted> {
            override fun createFromParcel(parcel: Parcel): SignedAndEncrypted {
                // parcelableCreator resolves DeviceKey's CREATOR, which requires DeviceKey to be
                // Parcelable.
                val deviceKey = parcelableCreator<DeviceKey>().createFromParcel(parcel)
                return SignedAndEncrypted(deviceKey)
            }

            override fun newArray(size: Int): Array<SignedAndEncrypted?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SignedAndEncrypted> = Creator()
        }
    }
}
