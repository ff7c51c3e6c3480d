package nl.brasario.auctionplatform.features.reviews

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.StandInLot
import backend.StandInReview
import java.time.Instant
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import nl.brasario.auctionplatform.testing.ComposeTree.click
import nl.brasario.auctionplatform.testing.ComposeTree.composeText
import nl.brasario.auctionplatform.testing.ComposeTree.scrollListTo
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A lot's customer reviews: the Compose list pages through them and offers a retry when a page fails; home's review invitation. */
@RunWith(RobolectricTestRunner::class)
class ReviewsTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun reviewsPageInAtTheEndAndAFailedPageShowsItsRetryFooter() {
        (1..23).forEach { backend.addReview("2001", StandInReview("r$it", "Customer $it", Instant.parse("2026-03-01T10:00:00Z"), 4.5f, "Review $it")) }
        backend.failingReviewsPage = 2
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        // On the lot's detail the reviews header, opened, shows the top five under the summary and their "All reviews" button.
        val list = waitFor { main.window.decorView.findViewById<RecyclerView>(R.id.recycler_view) }
        var row = 0
        fun shown(text: String) = waitFor {
            list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(row++ % it) }
            main.find { it.isShown && it is TextView && it.text.toString() == text }
        }
        list.findContainingItemView(shown("Customer reviews"))!!.performClick()
        shown("All reviews").performClick()
        waitFor(tick = 20) { main.composeText("Reviews") }
        waitFor(tick = 20) { main.composeText("Review 1") }

        // The end of the first page asks for the second, which fails: the footer offers a retry.
        val retry = waitFor(tick = 20) { main.scrollListTo(9); main.composeText("Try again") }
        backend.failingReviewsPage = null
        retry.click()
        // A customer scrolls through the second page before reaching its end, which asks for the third.
        waitFor(tick = 20) { main.scrollListTo(12); main.composeText("Review 13") }
        waitFor(tick = 20) { main.scrollListTo(19); main.composeText("Review 20") }
        waitFor(tick = 20) { main.scrollListTo(22); main.composeText("Review 23") }
    }

    @Test
    fun homeShowsTheLatestReviewInvitation() {
        // A lot that has closed, so home shows it only in the invitation.
        backend.addLot(StandInLot("1008", "2008", "3008", "Bread maker", "3", Instant.now().minusSeconds(3600)))
        backend.reviewInvitationFor = "2008"
        backend.homeBlocksOrder.add(0, "REVIEW_INVITATION")
        val main = startMain()
        waitFor { main.find { it.isShown && it is TextView && it.text.toString() == "Bread maker" } }
    }

    private fun android.app.Activity.find(match: (View) -> Boolean): View? = window.decorView.find(match)

    private fun View.find(match: (View) -> Boolean): View? {
        if (match(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(match)?.let { return it }
        return null
    }
}
