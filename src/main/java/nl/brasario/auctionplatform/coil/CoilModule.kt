/*
 * Builds a Coil image loader for the given context. It gets a memory cache of a quarter of app
 * memory and a disk cache of up to 2% of disk space in the image cache folder. It also sets a
 * placeholder drawable, 30-second OkHttp timeouts, and the app's own mappers and decoders as
 * components.
 */
package nl.brasario.auctionplatform.coil

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import decode.ImageDecoderFactory
import decode.ResultFuture
import fileutil.imageCacheDir
import java.util.concurrent.TimeUnit
import mappers.CdnImageMapper
import mappers.SvgImageMapper
import mappers.VideoMapper
import nl.brasario.auctionplatform.R
import okhttp3.OkHttpClient

object CoilModule {
  fun provideImageLoader(context: Context): ImageLoader {
    return ImageLoader.Builder(context)
      .memoryCache {
        MemoryCache.Builder(context)
          .maxSizePercent(0.25)
          .build()
      }
      .diskCache {
        DiskCache.Builder()
          .directory(context.cacheDir.imageCacheDir())
          .maxSizePercent(0.02)
          .build()
      }
      .allowHardware(false)
      .placeholder(R.drawable.placeholder_product)
      .okHttpClient {
        OkHttpClient.Builder()
          .readTimeout(30, TimeUnit.SECONDS)
          .connectTimeout(30, TimeUnit.SECONDS)
          .writeTimeout(30, TimeUnit.SECONDS)
          .build()
      }
      .components {
        add(SvgImageMapper())
        add(CdnImageMapper())
        add(VideoMapper())
        add(ResultFuture())
        add(ImageDecoderFactory())
      }
      .build()
  }
}
