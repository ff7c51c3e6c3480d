package mappers

import coil.map.Mapper
import coil.request.Options
import com.brasario.models.common.CdnImage

/**
 * Hands Coil a [CdnImage] as the address of its largest variant, the one the app shows; an image without variants
 * is left unmapped, so its request fails.
 */
class CdnImageMapper : Mapper<CdnImage, String> {
    override fun map(data: CdnImage, options: Options): String? = data.largestVariantUrl
}
