package imagerequest

import android.content.Context

/** What an image request is made with: here its [context], whose configuration a cache key may read. */
class ImageRequestContext(val context: Context)
