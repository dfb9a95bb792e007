/*
 * Builds a PromoModuleEntity from one JSON object by hand. Scalar string fields go through
 * safeGet, and three families of indexed keys go through parseEntries. Each parseEntries call
 * collects every key starting with a prefix and passes its dash suffix and value to a factory
 * lambda.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import java.lang.reflect.Type

class PromoModuleEntityDeserializer : JsonDeserializer<PromoModuleEntity> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PromoModuleEntity {
        // asJsonObject throws if the element is not a JSON object, so an array or primitive fails
        // the whole parse.
        val jsonObject = json.asJsonObject

        // Non-indexed main fields
        val promoName = safeGet(jsonObject, "promoName")
        val eventID = safeGet(jsonObject, "eventID")
        val venueID = safeGet(jsonObject, "venueID")
        val attractionID = safeGet(jsonObject, "attractionID")

        // Indexed list fields using base prefixes
        val imageUrl = parseEntries<PromoModuleEntity.ImageUrl>(
            jsonObject = jsonObject,
            prefix = "imageURL"
        ) { index, value ->
            PromoModuleEntity.ImageUrl(index, value)
        }
        val promoUrl = parseEntries<PromoModuleEntity.PromoUrl>(
            jsonObject = jsonObject,
            prefix = "promoURL"
        ) { index, value ->
            PromoModuleEntity.PromoUrl(index, value)
        }

        val buttonTitle = parseEntries<PromoModuleEntity.ButtonTitle>(
            jsonObject = jsonObject,
            prefix = "buttonTitle"
        ) { index, value ->
            PromoModuleEntity.ButtonTitle(index, value)
        }

        // Optional boolean
        val openInExternalBrowser =
            jsonObject.get("openInExternalBrowser")?.takeIf { !it.isJsonNull }?.asBoolean ?: false

        // openInExternalBrowser defaults to false when it is absent or JSON null. A prefix with no
        // matching keys gives an empty list, not null.
        return PromoModuleEntity(
            promoName = promoName,
            eventID = eventID,
            venueID = venueID,
            attractionID = attractionID,
            imageURLs = imageUrl,
            buttonTitles = buttonTitle,
            promoURLs = promoUrl,
            openInExternalBrowser = openInExternalBrowser
        )
    }

    /**
     * Iterates JSON entries and collects all keys beginning with `{prefix}`
     * Index extraction: if key is just `{prefix}` => index null
     *                   if key is `{prefix}-N` => index N
     */
    private inline fun <T> parseEntries(
        jsonObject: JsonObject,
        prefix: String,
        create: (index: String?, value: String) -> T?
    ): List<T> =
        jsonObject.entrySet()
            .filter { it.key.startsWith(prefix) }
            .mapNotNull { (key, element) ->
                val index = when {
                    key == prefix -> null
                    // For example, "promoURL-2" gives index "2", kept as a string, and "promoURL"
                    // gives null. Any other key that shares the prefix, such as "promoURLs", also
                    // falls through to null.
                    key.startsWith("$prefix-") -> key.substringAfter("$prefix-")
                    else -> null
                }
                // Entries whose value is JSON null are dropped, and other values are read with
                // asString. List order follows the object's entry iteration order, not the suffix.
                val value = if (element.isJsonNull) return@mapNotNull null else element.asString
                create(index, value)
            }

    /**
     * Returns null for a missing key or JSON null. Present primitives, including numbers, come
     * back as their string form.
     */
    private fun safeGet(jsonObject: JsonObject, key: String): String? =
        if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull)
            jsonObject.get(key).asString
        else null
}
