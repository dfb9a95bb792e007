/*
 * Checks promo modules from feed parsing to per-event selection. A Gson instance with the custom
 * entity deserializer reads the feed, and a remote returning those entities feeds the repository.
 * The repository then picks the modules matching an event, with text chosen in the language set on
 * the SDK info. A second test reads one module whose optional keys are JSON null.
 */
package com.dranotix.tickets.newarchitecture.promomodules

import com.google.gson.GsonBuilder
import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.data.PromoModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.data.sources.PromoModulesRemote
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.Event
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule
import com.dranotix.tickets.newarchitecture.promomodules.network.deserializer.PromoModuleEntityDeserializer
import com.dranotix.tickets.newarchitecture.promomodules.network.model.PromoResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Promo modules of an event: the feed's per-language keys are read, kept for the event's venue or id, in the member's language. */
class PromoModulesTest {

    /**
     * The feed has three entries: one for venue V1 with a French image and an English button
     * title, one for venue V2, and one matched by event id H1 with an unsuffixed title. A suffix
     * such as "-fr" or "-en" marks a per-language variant of the key.
     */
    private val feed = """{"promoModules":[
        {"promoName":"Parking","venueID":"V1","imageURL":"https://img.example/p.png","imageURL-fr":"https://img.example/p-fr.png",
         "buttonTitle-en":"Park","promoURL":"https://promo.example/park","openInExternalBrowser":true},
        {"promoName":"Other venue","venueID":"V2","buttonTitle-en":"No"},
        {"promoName":"By event","eventID":"H1","buttonTitle":"Go"}]}"""

    /**
     * The "fr" language decides which suffixed variant is preferred when the repository picks text
     * and images.
     */
    private val info = object : PSDKInfo {
        override val appName = "app"
        override val apiKey = "key"
        override val environment = PSDKInfo.Environment.PROD
        override val language = "fr"
        override val locale = "fr-fr"
    }

    @Test
    fun modulesOfTheEventComeInTheMembersLanguageWithFallbacks() = runBlocking {
        val gson = GsonBuilder().registerTypeAdapter(PromoModuleEntity::class.java, PromoModuleEntityDeserializer()).create()
        val remote = object : PromoModulesRemote {
            override suspend fun fetchPromoData() = gson.fromJson(feed, PromoResponse::class.java).promoModules
        }
        // The venue is V1 and the second id is H1, so the first and third entries match and the V2
        // entry is dropped.
        val event = Event(Event.Id("E1", "H1", "U1"), Event.Venue("V1"), null)

        val modules = PromoModuleRepositoryImpl(info, remote).getPromoModules(event)

        // For "Parking", the French image is taken over the plain one, and with no French title
        // the English "Park" is used. The event-matched entry has no image or URL, and its browser
        // flag is false. The order follows the feed.
        assertEquals(
            listOf(
                PromoModule("Parking", "https://img.example/p-fr.png", "Park", "https://promo.example/park", true),
                PromoModule("By event", null, "Go", null, false)
            ),
            modules
        )
    }

    /** A module whose optional keys hold JSON null reads them as absent instead of failing the feed. */
    @Test
    fun nullKeysReadAsAbsent() {
        val gson = GsonBuilder().registerTypeAdapter(PromoModuleEntity::class.java, PromoModuleEntityDeserializer()).create()
        val module = gson.fromJson("""{"promoName":"Parking","imageURL-fr":null,"buttonTitle":"Park","openInExternalBrowser":null}""",
            PromoModuleEntity::class.java)
        // A title key with no suffix reads as a title with a null language.
        assertEquals(listOf(PromoModuleEntity.ButtonTitle(null, "Park")), module.buttonTitles)
        // The null French image drops out of the list, and a null browser flag reads as false.
        assertEquals(emptyList<PromoModuleEntity.ImageUrl>() to false, module.imageURLs to module.openInExternalBrowser)
    }
}
