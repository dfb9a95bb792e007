/*
 * Holds a notification's views, optional type, title, alert flag and a map from dependency value
 * to argument operations, and moves them through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: view count and views, a 0/1 type flag
 * followed by the type name, title, showAlert as an int, then the map size and, for each entry,
 * key name, list size and operations. buildSilentLayout starts from an empty layout and folds the
 * context's startup dependencies into argOperationList through updateStartupDependencies. Each
 * dependency is checked against the supplied data lookup and the layout's views.
 */
package com.melrarex.lavasdk.internal.notification

import android.os.Parcel
import android.os.Parcelable

internal data class NotificationLayout(
    var views: List<NotificationView> = listOf(),
    var type: Type? = null,
    var title: String? = null,
    val showAlert: Boolean = true,
    var argOperationList: MutableMap<ArgDepValue, List<ArgOperation>> = mutableMapOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationLayout> =
            object : Parcelable.Creator<NotificationLayout> {
                override fun createFromParcel(src: Parcel): NotificationLayout {
                    val views = let {
                        val size = src.readInt()
                        // Each NotificationView reads its own fields from the same parcel, so
                        // views are read back one after another in the order they were written.
                        List(size) { NotificationView.CREATOR.createFromParcel(src) }
                    }
                    // A 0 flag means no type was written; otherwise a name follows, and valueOf
                    // throws if it matches no Type constant.
                    val type = if (src.readInt() == 0) {
                        null
                    } else {
                        Type.valueOf(src.readString()!!)
                    }
                    val title = src.readString()
                    val showAlert = src.readInt() != 0

                    val argOperationList: MutableMap<ArgDepValue, List<ArgOperation>>
                    run {
                        val size = src.readInt()
                        // LinkedHashMap keeps entries in the order they were written, which is the
                        // iteration order of the source map.
                        argOperationList = LinkedHashMap<ArgDepValue, List<ArgOperation>>(size)
                        repeat(size) {
                            val key = ArgDepValue.valueOf(src.readString()!!)
                            val value: List<ArgOperation>
                            val listSize = src.readInt()
                            value = List(listSize) { ArgOperation.CREATOR.createFromParcel(src) }
                            argOperationList[key] = value
                        }
                    }

                    return NotificationLayout(views, type, title, showAlert, argOperationList)
                }

                override fun newArray(size: Int): Array<NotificationLayout?> {
                    return arrayOfNulls(size)
                }
            }

        fun buildSilentLayout(nc: NotificationContext): NotificationLayout {
            return NotificationLayout().apply {
                // Only a non-empty dependency list is applied, and an argument counts as present
                // in the data when it is a key of nc.data.
                nc.metadata?.startupDependencies?.takeIf { it.isNotEmpty() }?.let { startupDependencies ->
                    updateStartupDependencies(nc.metadata.startupDependencies) {
                        nc.data.containsKey(it)
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(views.size)
        views.forEach { it.writeToParcel(dest, flags) }

        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type!!.name)
        }

        dest.writeString(title)
        // The boolean travels as an int, and any nonzero value reads back as true.
        dest.writeInt(if (showAlert) 1 else 0)

        dest.writeInt(argOperationList.size)
        argOperationList.entries.forEach { entry ->
            dest.writeString(entry.key.name)
            dest.writeInt(entry.value.size)
            entry.value.forEach { it.writeToParcel(dest, flags) }
        }
    }

    public enum class Type(var id: String) {
        MEDIA("Media"),
        POLL("Poll")
    }

    /**
     * A null or empty name counts as found. Otherwise the name is checked in the data as given,
     * and in the views only in lowercase, so "Title" matches a view only if that view's argName is
     * "title".
     */
    private fun isArgNameFound(argName: String?, isInData: (String) -> Boolean): Boolean {
        if (argName == null) {
            return true
        }

        val argLowerName = argName.lowercase()

        if (argLowerName.isEmpty()) {
            return true
        }

        if (isInData(argName)) {
            return true
        }

        if (views.any { argLowerName == it.argName }) {
            return true
        }

        return false
    }

    private fun updateStartupDependency(dep: ArgDependency?, isInData: (String) -> Boolean) {
        if (dep == null) {
            return
        }

        val isArgNameFound = isArgNameFound(dep.argName, isInData)
        // Keep the dependency value only when its found/not-found condition holds
        val argDepValue = when (dep.argDepValue) {
            ArgDepValue.NOT_FOUND -> {
                if (isArgNameFound) {
                    null
                } else {
                    dep.argDepValue
                }
            }
            // For example, a FOUND dependency on a name that is neither in the data nor in any
            // view is dropped before any operation is built.
            ArgDepValue.FOUND, ArgDepValue.RECEIVED -> {
                if (isArgNameFound) {
                    dep.argDepValue
                } else {
                    null
                }
            }
            // LAUNCH dependencies are kept whether or not the name is found.
            ArgDepValue.LAUNCH -> dep.argDepValue
            else -> null
        } ?: return

        // The existing list is copied and the entry is then replaced. The key is stored even when
        // the operation is not added, so it can map to an empty list.
        val argOperationsList = argOperationList[argDepValue]?.toMutableList() ?: mutableListOf()
        val argOperation = ArgOperation(dep.argOperation)
        val isUpdated = argOperation.updateStartupDependencies(dep, views)
        if (isUpdated) {
            argOperationsList.add(argOperation)
        }
        argOperationList[argDepValue] = argOperationsList
    }

    fun updateStartupDependencies(
        startupDependencies: List<ArgDependency>?,
        containsArgName: (String) -> Boolean
    ) {
        // A null or empty list does nothing; dependencies are applied in list order, so operations
        // are appended in that order.
        startupDependencies?.takeIf { it.isNotEmpty() }?.forEach {
            updateStartupDependency(it, containsArgName)
        }
    }
}
