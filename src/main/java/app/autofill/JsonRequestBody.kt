/*
 * Turns the held body into a string with a_2.b and writes its bytes to a stream, and h reuses b
 * with an in-memory buffer to return the same text as a String.
 */
package app.autofill

import apptentive.com.android.serialization.json.JsonException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import k3.k

class JsonRequestBody : k {
    
    var body: Any? = null
    
    constructor(
        body:  Any?,
        flag: Boolean
    ) {

        this.body = body
    }

    /**
     * Leaves body null until it is assigned.
     */
    constructor()


    @Throws(JsonException::class, IOException::class)
    override fun b(
        out: OutputStream
    ) {

        val bodyString = apptentive.com.android.serialization.json.a_2.b(
            body
        )

        // Kotlin's toByteArray encodes UTF-8, matching the UTF-8 decoding in h.
        out.write(
            bodyString.toByteArray()
        )
    }

    override fun getContentType(): String {

        return "application/json"
    }

    @Throws(JsonException::class, IOException::class)
    override fun h(): String {

        val out = ByteArrayOutputStream()

        b(out)

        return String(
            out.toByteArray()
        )
    }
}
