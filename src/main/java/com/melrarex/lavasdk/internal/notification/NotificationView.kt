/*
 * Builds the sizing and content data for one notification element from an AppArg and carries it
 * between Android components as a Parcel. createView copies the arg's fields and picks a width and
 * height per element type, asking relativeHeight for a quarter of the screen height for media
 * types. The parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * the two must change together.
 */
package com.melrarex.lavasdk.internal.notification

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.internal.Wrapper
import com.melrarex.lavasdk.internal.core.ErrorMode

data class NotificationView(
    var viewData: String? = null,
    var displayTest: String? = null,
    var hint: String? = null,
    var viewType: AppArgType = AppArgType.UNKNOWN,
    var argName: String? = null,
    var loadingMsg: String? = null,
    var isHidden: Boolean = false,
    var width: Int = -1,
    var height: Int = -1,
    var argOperationList: MutableMap<ArgDepValue, MutableList<ArgOperation>> = linkedMapOf()
) : Parcelable {

    fun createView(activity: Activity, appArg: AppArg) {
        val argType = appArg.argType
        argName = appArg.argName
        loadingMsg = appArg.loadingMsg
        viewType = argType
        viewData = appArg.argValue
        displayTest = appArg.argDisplayText

        when (viewType) {
            AppArgType.GIF -> {
                // relativeHeight briefly stores the full screen height, and this assignment then
                // replaces it with the quarter, so a 2000 px screen gives a 500 x 500 GIF.
                height = relativeHeight(activity)
                width = height
            }

            AppArgType.IMAGE -> {
                height = relativeHeight(activity)
                width = -1
            }

            AppArgType.TEXT, AppArgType.HTML -> {
                // Negative values are fixed codes rather than pixel sizes.
                width = -1
                height = -2
            }

            AppArgType.BUTTON -> {
                width = -2
                height = -2
            }

            AppArgType.VIDEO -> {
                height = relativeHeight(activity)
                width = -2
            }

            else -> return
        }

    }

    // Stores the screen height in pixels and returns a quarter of it, or 0 when the call fails.
    private fun relativeHeight(activity: Activity): Int {
        return Wrapper.retVal(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            {
                val metrics = activity.resources.displayMetrics
                height = metrics.heightPixels
                (height / 4f).toInt()
            },
            ErrorMode.CATCH_EXCEPTIONS
        ) ?: 0
    }

    private constructor(parcel: Parcel) : this(
        viewData = parcel.readString(),
        displayTest = parcel.readString(),
        hint = parcel.readString(),
        viewType = AppArgType.valueOf(parcel.readString()!!),
        argName = parcel.readString(),
        loadingMsg = parcel.readString(),
        isHidden = parcel.readInt() != 0,
        width = parcel.readInt(), height = parcel.readInt(),
    ) {
        // The map is stored as a count, then for each key its enum name, its list size and each
        // ArgOperation.
        repeat(parcel.readInt()) {
            val enumValue = parcel.readString()?.let { ArgDepValue.valueOf(it) }!!
            val member = mutableListOf<ArgOperation>()
            repeat(parcel.readInt()) {
                member.add(ArgOperation.CREATOR.createFromParcel(parcel))
            }
            // Keys come from a written map, so each key appears once and no list is overwritten.
            argOperationList[enumValue] = member
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no flags are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(viewData)
            writeString(displayTest)
            writeString(hint)
            writeString(viewType.name)
            writeString(argName)
            writeString(loadingMsg)
            writeInt(if (isHidden) 1 else 0)
            writeInt(width)
            writeInt(height)
            writeInt(argOperationList.size)
            argOperationList.forEach {
                writeString(it.key.name)
                writeInt(it.value.size)
                it.value.forEach { value ->
                    value.writeToParcel(this, flags)
                }
            }
        }
    }

    /**
     * The companion is named CREATOR so that Android finds the static CREATOR field it needs to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<NotificationView> {
        override fun createFromParcel(parcel: Parcel): NotificationView {
            return NotificationView(parcel)
        }

        override fun newArray(size: Int): Array<NotificationView?> {
            return arrayOfNulls(size)
        }
    }
}
