package decode

import coil.decode.Decoder
import coil.decode.SvgDecoder

/** Decodes SVG images (the lots' promo labels) with Coil's SVG decoder; other images go on to the next decoder. */
class ResultFuture : Decoder.Factory by SvgDecoder.Factory()
