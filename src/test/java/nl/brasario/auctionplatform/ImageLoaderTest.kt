/*
 * Starts MainActivity against a local BackendServer and checks the loader that Coil hands out. It
 * must be the same instance that ImageLoaderProvider returns, with hardware bitmaps off and the
 * product placeholder as its default. The second test enqueues a CdnImage request and waits on the
 * listener result to see which variant URL was fetched.
 */
package nl.brasario.auctionplatform

import app.imageloader2.ImageLoaderProvider
import backend.BackendServer
import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import com.brasario.models.common.CdnImage
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's one image loader, made by CoilModule: its defaults, and a lot's CDN image loaded at its largest variant. */
@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theAppsLoaderHasTheProductPlaceholderAndNoHardwareBitmaps() {
        val main = startMain()
        val loader = Coil.imageLoader(main)
        assertSame(loader, ImageLoaderProvider.getImageLoader(main))
        assertFalse(loader.defaults.allowHardware)
        // createdFromResId tells which drawable resource the default placeholder was inflated
        // from.
        assertEquals(R.drawable.placeholder_product, shadowOf(loader.defaults.placeholder).createdFromResId)
    }

    @Test
    fun aCdnImageLoadsItsLargestVariant() {
        val main = startMain()
        // The widths are listed out of order (200, 800, 400). Taking the first or the last entry
        // would give the wrong URL; only the widest, 800, passes.
        val image = CdnImage(null, listOf(200, 800, 400).map { CdnImage.ImageVariant("${backend.url}/images/1001.png?w=$it", it, it) })
        var result: ImageResult? = null
        // Both listeners store the result, so waitFor also ends on an error. The cast to
        // SuccessResult below then fails at once instead of the wait timing out.
        Coil.imageLoader(main).enqueue(ImageRequest.Builder(main).data(image.withSquareCache()).listener(onSuccess = { _, r -> result = r }, onError = { _, r -> result = r }).build())
        val loaded = waitFor { result } as SuccessResult
        // The memory cache key here is the URL that was loaded, so its w parameter names the
        // variant used.
        assertEquals("${backend.url}/images/1001.png?w=800", loaded.memoryCacheKey?.key)
    }
}
