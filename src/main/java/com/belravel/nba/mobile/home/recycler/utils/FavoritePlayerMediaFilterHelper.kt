/*
 * Stores the user's selected filter strings as a Gson JSON array in a named SharedPreferences
 * file, under the key from BelravelAccountManager.getYinzId(), and reads them back. Both cache
 * methods catch exceptions, so callers get an empty list or a skipped write instead of a crash.
 * areEqual compares two lists regardless of order by sorting both before comparing them.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.BelravelAccountManager

import java.util.Collections

class FavoritePlayerMediaFilterHelper(val context: Context?) {

    fun getCachedUserSelectedFilters(preferenceFile: String): ArrayList<String> {
        return try {
            // A null context makes json null, so the check below also fails and an empty list is
            // returned.
            val json = context?.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
                ?.getString(BelravelAccountManager.getYinzId(), "")
            // A missing or blank cache falls through to the empty list below
            check(!json.isNullOrBlank()) { "Unable to find context for reading from SharedPreferences" }
            val type = object : TypeToken<ArrayList<String>>() {}.type
            Gson().fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            DLog.e("Error reading cached user selected categories", e)
            arrayListOf()
        }
    }

    fun cacheUserSelectedCategories(categories: ArrayList<*>, preferenceFile: String) {
        try {
            val json = Gson().toJson(categories)
            // A null context skips the write without error; apply() updates memory at once and
            // writes to disk asynchronously.
            context?.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
                ?.edit()
                ?.putString(BelravelAccountManager.getYinzId(), json)
                ?.apply()
        } catch (e: Exception) {
            DLog.e("Error caching user selected categories", e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun areEqual(list1: ArrayList<*>, list2: ArrayList<*>, operation: (Any?, Any?) -> Int): Boolean {
        // Both lists are sorted in place, so callers see their arguments reordered; equality
        // afterwards uses each element's equals.
        Collections.sort(list1 as MutableList<Any?>) { o1, o2 -> operation(o1, o2) }
        Collections.sort(list2 as MutableList<Any?>) { o1, o2 -> operation(o1, o2) }
        return list1 == list2
    }

}
