package mappers

import coil.map.Mapper
import coil.request.Options
import com.brasario.models.common.Video

/**
 * Hands Coil a [Video] (a review's) as the address of its thumbnail, the picture shown in its place; a video
 * without one is left unmapped, so its request fails.
 */
class VideoMapper : Mapper<Video, String> {
    override fun map(data: Video, options: Options): String? = data.thumbnailPath
}
