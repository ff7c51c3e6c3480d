/*
 * Encodes a Long through the encoder's ApiProvider writeLong and decodes it by reading eight bytes
 * from a DataInputStream.
 */
package app.codec

import com.google.gson.internal.b_2
import java.io.DataInputStream

object LongCodec : Codec<Long> {

    override fun encode(
        encoder: Encoder,
        value: Long
    ) {
        (encoder as ApiProvider).writeLong(value)
    }

    override fun decode(decoder: Decoder): Long =
        ((decoder as b_2).b as DataInputStream).readLong()
}
