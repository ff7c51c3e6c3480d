package app.codec

/**
 * Writes a value of type [T] to an [Encoder] and reads it back from a [Decoder]. The binary encoder
 * is [ApiProvider] over a DataOutput, the binary decoder com.google.gson.internal.b_2 holding a
 * DataInputStream.
 */
interface Codec<T> {
    fun encode(encoder: Encoder, value: T)

    fun decode(decoder: Decoder): T
}

/** Where a [Codec] writes its value. */
interface Encoder

/** Where a [Codec] reads its value from. */
interface Decoder
