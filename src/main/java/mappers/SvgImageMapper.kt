package mappers

import coil.map.Mapper
import coil.request.Options
import com.brasario.models.common.SvgImage

/** Hands Coil an [SvgImage] (a lot's promo label) as its file's address; the SVG decoder draws what it fetches. */
class SvgImageMapper : Mapper<SvgImage, String> {
    override fun map(data: SvgImage, options: Options): String = data.path
}
