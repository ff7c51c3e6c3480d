package sessions

import com.urbanairship.http.a_2
import com.urbanairship.http.b_2

/**
 * Wraps an HTTP client in a request session, through which the remote-config requests are sent.
 */
object SessionAdapters {
    @JvmStatic
    fun toSuspending(client: a_2): b_2 = b_2(client)
}
