/*
 * Reads login JSON through Moshi's adapter for LoginResponse and checks the fields it maps. It
 * also checks that writing the result and reading it back gives an equal value. Answers with a
 * missing session, or with a null frontendSessionId, must be refused.
 */
package com.brasario.models.user.api

import com.brasario.models.user.SocialLoginFlow
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login answer as the backend sends it, read through the app's generated Moshi adapters. */
@RunWith(RobolectricTestRunner::class)
class LoginResponseJsonTest {
    private val adapter = Moshi.Builder().build().adapter(LoginResponse::class.java)

    private val session = """{"customerId":"c-7","gigyaUID":"g-1","firstName":"Ann","lastName":"Vos",
        "email":"ann@example.org","status":"ACTIVE","phoneNumber":"+31612345678"}"""

    @Test
    fun readsTheSessionAndFlow() {
        val response = adapter.fromJson("""{"frontendSessionId":"s-42","userSession":$session,"usedFlow":"REGISTRATION"}""")!!
        assertEquals("s-42", response.frontendSessionId)
        assertEquals("c-7", response.userSession.customerId)
        assertEquals("ann@example.org", response.userSession.email)
        assertEquals(SocialLoginFlow.REGISTRATION, response.usedFlow)
        // Round trip: toJson then fromJson must give a LoginResponse equal to the first, so
        // nothing read is lost on write.
        assertEquals(response, adapter.fromJson(adapter.toJson(response)))
    }

    @Test
    fun refusesAnAnswerWithoutItsSession() {
        // The userSession key is absent altogether, and the test expects the read to throw
        // JsonDataException rather than return a value.
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"frontendSessionId":"s-42","usedFlow":"LOGIN"}""")
        }
        // Here the session is present but frontendSessionId is null, and this too must throw, not
        // only a missing key.
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"frontendSessionId":null,"userSession":$session,"usedFlow":"LOGIN"}""")
        }
    }
}
