/*
 * Turns page-view data into UALPageView objects and parses page-view JSON text into maps. Payloads
 * that isCCPPageView accepts are flattened, so nested values get path-style keys. Any other JSON
 * keeps only its top-level keys, and each value becomes a string.
 */
package com.dranotix.prepurchase.internal.mapper

import com.github.wnameless.json.flattener.JsonFlattener
import com.dranotix.prepurchase.discovery.entity.UALPageView
import com.dranotix.prepurchase.util.isCCPPageView
import org.json.JSONException
import org.json.JSONObject

class UALPageViewMapper {
    fun fromMap(pageView: Map<String, String>): UALPageView {
        // A missing page name becomes an empty string, and the whole map is still kept on the
        // result.
        return UALPageView(pageView["digitalData.page.pageInfo.pageName"] ?: "", pageView)
    }

    // for CCP json, parse as complex map
    @Throws(JSONException::class)
    fun jsonStringToMap(jsonString: String): Map<String, Any> {
        val `object` = JSONObject(jsonString)
        val hash: MutableMap<String, Any> = LinkedHashMap()
        if (`object`.isCCPPageView()) {
            val nestedMap = JsonFlattener.flattenAsMap(`object`.toString())
            hash.putAll(nestedMap)
            return hash
        }
        val keys = `object`.keys()

        // simple map
        while (keys.hasNext()) {
            val key = keys.next()
            // optString turns nested objects or arrays into their JSON text, so nothing below the
            // top level becomes a key here.
            val value = `object`.optString(key)
            hash[key] = value
        }
        return hash
    }
}
