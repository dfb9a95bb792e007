/*
 * Checks the CMS module path from HTTP response to mapped model. A local stub server holds module
 * JSON keyed by event, and a Gson-backed Retrofit service points at it. The repository fetches and
 * maps the modules for one event, and the assertions walk the header, its background and action
 * button, the prebuilt module and the recorded request. A second test gives the barcode bitmap
 * helper values it cannot encode and expects null back instead of an exception.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules

import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.CMSModuleRemoteDataService
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.createBarcodeBitmap
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.tickets.TicketsStubServer

/** The event screen's CMS modules: asked for by event from the server (here the local stand-in) and mapped. */
@RunWith(RobolectricTestRunner::class)
class CMSModulesTest {

    /**
     * Three bodies are registered: one under E1, one under E2 and one with a null event. The E1
     * fetch is expected to return E1's header together with the null-keyed prebuilt module, and to
     * leave E2's module out.
     */
    private val server = TicketsStubServer()
        .addModules(
            "E1",
            """{"metadata":{"custom":{"identifier":"welcome"}},
               "header":{"textUnderContent":{"title":{"text":"Welcome to the arena","color":"#FFFFFF"},"message":{"text":"Doors open at 6pm"}},
                         "background":{"imageURL":"https://images.example/arena.png","aspectRatio":{"width":16,"height":9}}},
               "actionButtons":[{"analyticsValue":"map","title":{"text":"Open map"},
                                 "openInMap":{"name":"Arena","coordinates":{"latitude":45.53,"longitude":-122.67}}}]}"""
        )
        .addModules("E2", """{"metadata":{"custom":{"identifier":"other event"}},"actionButtons":[]}""")
        .addModules(null, """{"metadata":{"prebuilt":{"type":"venueDirections"}}}""")
        .start()

    /**
     * JUnit builds a fresh instance for each test, so each test starts its own server with the
     * field and stops it here.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun anEventsModulesComeAsHeadersAndPrebuiltModules() = runBlocking {
        // The "/" is appended so the base URL ends in a slash, as Retrofit requires.
        val remote = Retrofit.Builder().baseUrl(server.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(CMSModuleRemoteDataService::class.java)

        // Of the six arguments, only the event id is checked against the recorded request at the
        // end.
        val modules = CMSModuleRepositoryImpl(remote).fetchModules("E1", "V1", "A1", "event", "key", "en-us")

        // Two modules are expected: E1's header and the prebuilt module registered with no event.
        assertEquals(2, modules.size)
        val header = modules.filterIsInstance<CMSModule.Header>().single()
        assertEquals("welcome", header.settings?.identifier)
        assertEquals("Welcome to the arena", header.underContent?.title?.text)
        assertEquals("Doors open at 6pm", header.underContent?.message?.text)
        // The cast fails unless the background mapped to the image case. The width of 16.0 comes
        // from aspectRatio.width and is compared with zero tolerance.
        assertEquals(16.0, (header.background as Background.Image).width!!, 0.0)
        // single() fails unless the header has exactly one button, and the cast fails unless
        // openInMap mapped to Action.Map.
        val map = header.actionButtons!!.single().action as Action.Map
        assertEquals(-122.67, map.longitude, 0.0)
        assertEquals(PrebuiltType.VENUE_DIRECTIONS, modules.filterIsInstance<CMSModule.Prebuilt>().single().type)
        // single() also proves the fetch made exactly one request.
        assertTrue(server.requests.single().contains("event=E1"))
    }

    /** A header barcode whose value the writer rejects (empty, or none) shows no image instead of crashing the screen. */
    @Test
    fun aBarcodeTheWriterRejectsGivesNoImage() {
        // The empty string and null must both yield null rather than throw.
        assertNull(createBarcodeBitmap(BarcodeFormat.QR_CODE, ""))
        assertNull(createBarcodeBitmap(BarcodeFormat.QR_CODE, null))
    }
}
