package app.codec

import java.io.DataOutput
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

/**
 * Hands out the Retrofit services of the current endpoint; each service interface is created once.
 * Made over a DataOutput instead, it is the codecs' binary [Encoder] (DoubleCodec, LongCodec,
 * StringCodec): each write goes to that output, strings in modified UTF-8 with a length prefix.
 */
class ApiProvider private constructor(
    private val retrofit: Retrofit?,
    private val output: DataOutput?,
) : Encoder {

    constructor(retrofit: Retrofit) : this(retrofit, null)

    constructor(output: DataOutput) : this(null, output)

    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> getService(type: Class<T>): T {
        val retrofit = checkNotNull(retrofit) { "This ApiProvider is an encoder, it has no Retrofit" }
        return type.cast(services.getOrPut(type) { retrofit.create(type) })!!
    }

    inline fun <reified T : Any> getService(): T = getService(T::class.java)

    fun writeDouble(value: Double) = out().writeDouble(value)

    fun writeLong(value: Long) = out().writeLong(value)

    fun writeString(value: String) = out().writeUTF(value)

    private fun out(): DataOutput = checkNotNull(output) { "This ApiProvider has no output to encode to" }
}
