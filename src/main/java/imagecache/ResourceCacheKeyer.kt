package imagecache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import imagerequest.ImageRequestContext
import imageutil.BitmapDefaults

/** Keys a Uri by its string form; android.resource Uris also carry the night-mode bits of the current configuration. */
class ResourceCacheKeyer : CacheKeyer {

    override fun computeKey(data: Any, context: ImageRequestContext): String {
        // Any data that isn't a Uri throws ClassCastException.
        val uri = data as Uri
        if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Keeps day and night variants of one resource apart; in night mode the key ends
            // "-32", in day mode "-16".
            val nightMask = context.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val bitmapConfig = BitmapDefaults.Config
            return "$uri-$nightMask"
        }
        return uri.toString()


    }
}
