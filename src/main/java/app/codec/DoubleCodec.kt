/*
 * Encodes a Double through the encoder's ApiProvider writeDouble and decodes it by reading eight
 * bytes from a DataInputStream.
 */
package app.codec

import com.google.gson.internal.b_2
import java.io.DataInputStream

object DoubleCodec : Codec<Double> {

    override fun encode(
        encoder: Encoder,
        value: Double
    ) {
        (encoder as ApiProvider).writeDouble(value)
    }

    override fun decode(decoder: Decoder): Double =
        ((decoder as b_2).b as DataInputStream).readDouble()
}
