/*
 * Compares two lists regardless of order, using a comparison supplied by the caller.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.content.Context

import java.util.Collections

class RosterListFavoritingHelper(val context: Context?) {

    @Suppress("UNCHECKED_CAST")
    fun areEqual(list1: ArrayList<*>, list2: ArrayList<*>, operation: (Any?, Any?) -> Int): Boolean {
        // Sorting is in place, so both arguments are reordered.
        Collections.sort(list1 as MutableList<Any?>) { o1, o2 -> operation(o1, o2) }
        Collections.sort(list2 as MutableList<Any?>) { o1, o2 -> operation(o1, o2) }

        return list1 == list2
    }

}
