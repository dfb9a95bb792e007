/*
 * Caches the user's chosen top-category items as Gson JSON in a SharedPreferences file named by
 * internalName, under the key from BelravelAccountManager.getYinzId(). The same file also holds a
 * boolean flag recording whether the default categories were reported. setInternalName must be
 * called before any cache or flag method so that they read and write the intended file. The
 * remaining helpers trim a list to its first N items, index items by id, and compare lists
 * regardless of order.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.home.data.TopCategoriesCardItem

import java.util.Collections
import java.util.HashMap

class TopCategoriesCardOperationsHelper(val context: Context?) {
    private var internalName: String = ""

    fun getCachedUserSelectedCategories(): ArrayList<TopCategoriesCardItem> {
        return try {
            // A null context makes json null, which fails the check and returns an empty list.
            val json = context?.getSharedPreferences(internalName, Context.MODE_PRIVATE)
                ?.getString(BelravelAccountManager.getYinzId(), "")
            // A missing or blank cache falls through to the empty list below
            check(!json.isNullOrBlank()) { "Unable to find context for reading from SharedPreferences" }
            val type = object : TypeToken<ArrayList<TopCategoriesCardItem>>() {}.type
            Gson().fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            DLog.e("Error reading cached user selected categories", e)
            arrayListOf()
        }
    }

    fun cacheUserSelectedCategories(categories: ArrayList<TopCategoriesCardItem>) {
        try {
            val json = Gson().toJson(categories)
            context?.getSharedPreferences(internalName, Context.MODE_PRIVATE)
                ?.edit()
                ?.putString(BelravelAccountManager.getYinzId(), json)
                ?.apply()
        } catch (e: Exception) {
            DLog.e("Error caching user selected categories", e)
        }
    }

    fun getDefaultNCategories(list: ArrayList<TopCategoriesCardItem>, numberOfCategories: Int): ArrayList<TopCategoriesCardItem> {
        val result = ArrayList<TopCategoriesCardItem>()
        var counter = 0

        // Copies items in order and stops right after the Nth. For n = 3 and five items, counter
        // reads 0, 1, 2 and the break follows the third add. A list shorter than n is copied
        // whole.
        for (i in list) {
            result.add(i)
            if (counter++ == numberOfCategories - 1) break
        }
        return result
    }

    fun constructMapFromList(list: ArrayList<TopCategoriesCardItem>): HashMap<String, TopCategoriesCardItem> {
        val resultMap = HashMap<String, TopCategoriesCardItem>().apply {
            for (i in list) {
                // Items that share an id collapse to one entry, and the later item in the list
                // wins.
                put(i.id, i)
            }
        }
        return resultMap
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> areEqual(list1: ArrayList<T>, list2: ArrayList<T>, operation: Comparator<in T>): Boolean {
        // Both lists are sorted in place with the comparator, then compared element by element
        // with equals.
        Collections.sort(list1, operation)
        Collections.sort(list2, operation)

        return list1 == list2
    }

    fun defaultCategoriesReported(): Boolean {
        // Returns false when context is null or the flag was never written. The flag uses a fixed
        // key rather than getYinzId().
        return context?.getSharedPreferences(internalName, Context.MODE_PRIVATE)
            ?.getBoolean("default categories reported", false) ?: false
    }

    fun setDefaultCategoriesReported(markAsReported: Boolean) {
        try {
            context?.getSharedPreferences(internalName, Context.MODE_PRIVATE)
                ?.edit()
                ?.putBoolean("default categories reported", markAsReported)
                ?.apply()
        } catch (e: Exception) {
            DLog.e("Error caching user selected categories analytics flag", e)
        }
    }

    fun setInternalName(internalName: String) {
        this.internalName = internalName
    }
}
