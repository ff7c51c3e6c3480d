/*
 * Opens the full-screen image carousel against a local backend. It is reached either straight from
 * a deeplink extra given to startMain or by a tap on a lot's detail slider. The tests then inspect
 * the ViewPager2 inside the carousel fragment. Each lookup goes through waitFor and returns null
 * until the pager has a width, so the tests act only after layout. The helpers flatten a view tree
 * into a list and pick the carousel out of the nav host's child fragments.
 */
package nl.brasario.auctionplatform.features.imagecarousel

import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.deeplinks.ImageCarouselDeeplink
import nl.brasario.auctionplatform.features.imagecarousel.presentation.ImageCarouselFragment
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import nl.brasario.auctionplatform.uibinding.ImageResource
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.StandInLot
import com.brasario.components.ui.imageslider.ImageSliderComponent
import java.time.Instant
import nl.brasario.auctionplatform.routing.ProductDeeplink
import androidx.databinding.DataBindingUtil
import app.ui.binding2.AbstractVideoBinding
import android.widget.VideoView
import com.brasario.models.common.Video
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

/** A lot's images full screen: opened at the one tapped on its detail or in a link, swiped through; a review's video among them plays. */
@RunWith(RobolectricTestRunner::class)
class ImageCarouselTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun threeImagesOpenedAtTheSecondShowTheSecondAndASwipeMovesToTheThird() {
        // Three image URLs on the backend, packed as Parcelables because the deeplink carries them
        // in an ArrayList.
        val images = arrayListOf<Parcelable>(*listOf("1001.png", "1002.png", "1003.png").map { ImageResource.Url("${backend.url}/images/$it") }.toTypedArray())
        // Index 1 asks for the second image, which the wait below checks as currentItem 1.
        val main = startMain { it.putExtra("deeplink", ImageCarouselDeeplink(null, 1, images)) }
        // A width above zero means the pager is laid out; the fake drag below is sized from that
        // width.
        val pager = waitFor { main.carousel()?.view?.findViewById<ViewPager2>(R.id.imagePager)?.takeIf { it.width > 0 } }
        waitFor { pager.takeIf { it.currentItem == 1 } }

        pager.beginFakeDrag()
        // A left drag of 60% of the page width is more than half a page, so endFakeDrag settles on
        // the next page, index 2.
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        waitFor { pager.takeIf { it.currentItem == 2 } }
    }

    @Test
    fun theSecondImageTappedOnALotsDetailOpensTheCarouselAtIt() {
        // A lot with three images; the deeplink below opens it by its second id.
        backend.addLot(StandInLot("1098", "2098", "3098", "Camera", "11", Instant.now().plusSeconds(7200), imageNames = listOf("1001.png", "1002.png", "1003.png")))
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2098", null, null)) }
        val slider = waitFor { main.window.decorView.all().firstOrNull { it is ImageSliderComponent && it.isShown && it.width > 0 } }
        // single() requires exactly one RecyclerView inside the slider, the one holding the
        // images.
        val images = slider.all().filterIsInstance<RecyclerView>().single()
        // Scrolls only once the adapter holds all three items, so position 1 exists.
        waitFor { images.takeIf { (it.adapter?.itemCount ?: 0) == 3 } }.scrollToPosition(1)
        // The holder for position 1 exists only after the scroll is laid out; its click opens the
        // carousel.
        waitFor { images.findViewHolderForAdapterPosition(1)?.itemView }.performClick()

        val pager = waitFor { main.carousel()?.view?.findViewById<ViewPager2>(R.id.imagePager)?.takeIf { it.width > 0 } }
        // The carousel opens at the tapped index, 1.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aReviewsVideoOpenedInTheCarouselPlaysOnATapOnItsPreview() {
        // The preview image and the video are separate URLs on the same backend.
        val video = ImageResource.Video(Video("${backend.url}/images/1001.png", "${backend.url}/videos/review.mp4"))
        val images = arrayListOf<Parcelable>(ImageResource.Url("${backend.url}/images/1001.png"), video)
        val main = startMain { it.putExtra("deeplink", ImageCarouselDeeplink(null, 1, images)) }
        // singleOrNull stays null until the pager has bound exactly one VideoView, so waitFor
        // keeps polling.
        val videoView = waitFor { main.carousel()?.view?.findViewById<ViewPager2>(R.id.imagePager)?.takeIf { it.width > 0 }?.videoViews()?.singleOrNull() }
        // The VideoView already has the video's path before any tap.
        assertEquals("${backend.url}/videos/review.mp4", shadowOf(videoView).videoPath)

        // The preview over the video starts it, and the video shows in its place.
        val binding = DataBindingUtil.getBinding<AbstractVideoBinding>(videoView.parent as View)!!
        // Before the tap, the preview is shown and the video is not.
        assertTrue(binding.previewImage.isShown && !videoView.isShown)
        binding.previewImage.performClick()
        // Checked right after the click, so the video must start within the click itself.
        assertEquals(ShadowVideoView.START, shadowOf(videoView).currentVideoState)
        waitFor { videoView.takeIf { it.isShown && !binding.previewImage.isShown } }
    }

    /**
     * Pre-order list of this view and all its descendants; a view that is not a ViewGroup gives a
     * one-item list.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.videoViews(): List<VideoView> = all().filterIsInstance<VideoView>()

    /**
     * The cast throws if nav_host_fragment is not a NavHostFragment; the result is null while no
     * carousel is attached.
     */
    private fun MainActivity.carousel(): ImageCarouselFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<ImageCarouselFragment>().firstOrNull()
}
