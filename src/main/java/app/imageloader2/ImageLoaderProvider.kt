/*
 * Holds one process-wide Coil ImageLoader, built on first request through double-checked locking
 * so that concurrent callers share a single instance.
 */
package app.imageloader2

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory

object ImageLoaderProvider {
    @Volatile
    private var imageLoader: ImageLoader? = null

    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader {
        imageLoader?.let {
            return it
        }
        // The loader is checked again under the lock, so a thread that lost the race reuses the
        // stored loader.
        synchronized(this) {
            return imageLoader ?: run {
                val appContext = context.applicationContext
                val newImageLoader: ImageLoader = if (appContext is ImageLoaderFactory) {
                    appContext.newImageLoader()
                } else {
                    ImageLoader.Builder(context).build()
                }
                imageLoader = newImageLoader
                newImageLoader
            }
        }
    }
}
