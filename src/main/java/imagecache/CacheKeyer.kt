package imagecache

import imagerequest.ImageRequestContext

/** Computes the memory-cache key of an image request's data. */
interface CacheKeyer {
    fun computeKey(data: Any, context: ImageRequestContext): String
}
