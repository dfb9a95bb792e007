/*
 * Points the discovery SDK at a local DiscoveryStubServer through MarketDomain.setServer, then
 * calls the event, venue and category services and checks the mapped results and the queries they
 * send. Before each test, setup seeds the server with one event and two venues. Teardown resets
 * MarketDomain with nulls and stops the server, so the override does not carry into later tests.
 * One test runs its call in a coroutine while idling the main looper, and another checks date
 * formatting under a swapped default time zone.
 */
package com.dranotix.discoveryapi

import android.os.Looper
import com.dranotix.category.CategoryParams
import com.dranotix.discoveryapi.entity.DiscoveryVenueSearchCriteria
import com.dranotix.discoveryapi.entity.GetDiscoveryEventSearchParams
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.utils.DiscoveryUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.discovery.DiscoveryStubServer
import java.util.Date
import java.util.TimeZone

/** The Discovery API SDK: its services ask the discovery server (here the local stand-in) and map the answers. */
@RunWith(RobolectricTestRunner::class)
class TMDiscoveryAPITest {

    private lateinit var server: DiscoveryStubServer
    private lateinit var api: TMDiscoveryAPI
    private val usSource = DiscoveryUtils.getDiscoveryAPIDomain(TMMarketDomain.US)

    @Before
    fun start() {
        server = DiscoveryStubServer()
            // A US event is asked for under its source (the market's discovery domain) and host id.
            .add("events", """{"id":"G5vYZ9","name":"Blazers vs Lakers","references":{"$usSource":"G5vYZ9"},"_embedded":{"venues":[{"id":"KovZpZA7AAEA","name":"Moda Center"}]}}""")
            .add("venues", """[{"id":"KovZpZA7AAEA","name":"Moda Center"},{"id":"KovZ917Ahkk","name":"Veterans Memorial Coliseum"}]""")
            .start()
        // The scheme and host replace the market's address for service calls until stop clears
        // them.
        MarketDomain.setServer("http", server.host)
        api = TMDiscoveryAPI.Builder().apiKey("test-key").market(TMMarketDomain.US).build()
        api.setContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        MarketDomain.setServer(null, null)
        server.stop()
    }

    @Test
    fun fetchesEventDetailsAndSearchesVenuesWithTheApiKey() = runBlocking {
        // The id matches the seeded event, so the server answers with it and its name is mapped
        // into event.data.
        val event = api.eventService.getEventDetailsResult("G5vYZ9")
        assertTrue(event is Resource.Success)
        assertEquals("Blazers vs Lakers", event.data?.name)

        // Of the two seeded venues, only the one matching the keyword is expected back.
        val venues = api.venueService.getVenueSearchResults(
            GetDiscoveryVenueSearchParams(DiscoveryVenueSearchCriteria(keywordsFilter = "moda"), TMMarketDomain.US)
        )
        assertEquals(listOf("Moda Center"), venues.data?.map { it.name })
        // Every request the server recorded, across both calls, must carry the API key as a query
        // parameter.
        assertTrue(server.requests.all { it.contains("apikey=test-key") })
    }

    @Test
    fun reportsAnUnknownEventAsAnError() = runBlocking {
        // No event is seeded under this id, and the service reports Resource.Error rather than
        // throwing.
        assertTrue(api.eventService.getEventDetailsResult("missing") is Resource.Error)
    }

    @Test
    fun reportsAFailedEventSearchAsAnError() {
        // Under this path the server answers the event search with 404.
        MarketDomain.setServer("http", "${server.host}/discovery/v2/gone")
        val search = GetDiscoveryEventSearchParams(TMDiscoveryQueryBuilder.Builder().build(), TMMarketDomain.US)
        // The search runs on the main thread, so the looper is idled until it is done.
        val result = GlobalScope.async { api.eventService.getEventSearchResults(search) }
        // isActive turns false once the deferred completes, so the await below returns at once.
        while (result.isActive) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(runBlocking { result.await() } is Resource.Error)
    }

    @Test
    fun sendsTheEndDateInUtcOnADeviceInAnotherZone() {
        val zone = TimeZone.getDefault()
        // Los Angeles is behind UTC, so local formatting of Date(0) would give 1969-12-31 at
        // 16:00. The expected 1970 string shows the builder formats in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"))
        try {
            val query = TMDiscoveryQueryBuilder.Builder().endDate(Date(0)).build().toMap()
            assertEquals("1970-01-01T00:00:00Z", query[TMDiscoveryQueryBuilder.END_DATE])
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun opensTheCategoryWhoseUrlMatchesPastOneWithoutAUrl() = runBlocking {
        val sports = "http://${server.host}/discover/sports"
        // Featured comes first and has no url. The service must skip it and return the entry whose
        // url equals the requested one.
        server.setCategories("""{"categories":[{"id":"KZ1","name":"Featured"},{"id":"KZ2","name":"Sports","url":"$sports"}]}""")
        val category = api.categoryService.getCategoryPage(CategoryParams("en-us", sports, TMMarketDomain.US))
        assertEquals("Sports", category.data?.name)
    }
}
