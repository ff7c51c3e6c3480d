/*
 * Encodes a String through ApiProvider writeString; decoding casts the decoder to b_2 and returns
 * k().
 */
package app.codec

import com.google.gson.internal.b_2

object StringCodec : Codec<String> {

    override fun encode(
        encoder: Encoder,
        value: String
    ) {
        (encoder as ApiProvider).writeString(value)
    }

    override fun decode(decoder: Decoder): String =
        (decoder as b_2).k()
}
