package decode

import android.os.Build
import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.ImageDecoderDecoder
import coil.fetch.SourceResult
import coil.request.Options

/**
 * Decodes animated images (GIF, animated WebP and HEIF) with the platform's ImageDecoder through Coil's
 * [ImageDecoderDecoder], from API 28 where it exists; still images, and all images before API 28, go on to the next
 * decoder.
 */
class ImageDecoderFactory : Decoder.Factory {
    private val factory = ImageDecoderDecoder.Factory()

    override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) factory.create(result, options, imageLoader) else null
}
