/*
 * Checks that TMMemberInfo JSON parses into its member fields, and that a member object without
 * its id fails to parse.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The member details that the user-details service returns, read with the generated Moshi adapters. */
class TMMemberInfoJsonTest {

    /**
     * One adapter serves both tests. It is built with no extra factories, so parsing relies on
     * whatever adapter Moshi finds for TMMemberInfo by itself.
     */
    private val adapter = Moshi.Builder().build().adapter(TMMemberInfo::class.java)

    @Test
    fun readsTheMembersTheServiceReturns() {
        // The JSON key sportXrMember maps to the property sportXRMember, and snake_case keys such
        // as first_name map to camelCase properties.
        val info = adapter.fromJson(
            """{"hostMember":{"member_id":"h1","first_name":"Ann"},"sportXrMember":{"id":"s1","email":"a@b.c"}}"""
        )!!
        assertEquals("Ann", info.hostMember!!.firstName)
        assertEquals("a@b.c", info.sportXRMember!!.email)
        // archticsMember is absent from the input, so it reads as null rather than failing.
        assertNull(info.archticsMember)
    }

    /**
     * Only first_name is given, where the first test also sent member_id. The expected
     * JsonDataException shows that member_id is required.
     */
    @Test(expected = JsonDataException::class)
    fun aMemberWithoutItsIdIsRefused() {
        adapter.fromJson("""{"hostMember":{"first_name":"Ann"}}""")
    }
}
