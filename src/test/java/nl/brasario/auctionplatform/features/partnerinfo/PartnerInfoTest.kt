/*
 * Robolectric tests that start the main activity, either with a partner-info deeplink carrying a
 * creditor number or with a lot deeplink whose seller row is then clicked. Each test then polls
 * until the partner info fragment inside the navigation host shows the expected name, address and
 * description. Each test instance starts its own BackendServer and publishes its URL through a
 * system property before any activity launches; the @After hook stops it. Text is matched by a
 * depth-first walk of the view tree that accepts only shown TextViews.
 */
package nl.brasario.auctionplatform.features.partnerinfo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.auction.items.PartnerInfoItem
import backend.BackendServer
import com.xwray.groupie.GroupieAdapter
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.partnerinfo.presentation.PartnerInfoFragment
import nl.brasario.auctionplatform.routing.PartnerInfoDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A partner's info, opened from its link by creditor number. */
@RunWith(RobolectricTestRunner::class)
class PartnerInfoTest {
    /**
     * Started in the field initializer so the endpoint property is already set when startMain
     * runs. JUnit builds a new instance for every test method, so every test gets a fresh server.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun partnerLinkShowsTheNameAddressAndText() {
        val main = startMain { it.putExtra("deeplink", PartnerInfoDeeplink(null, "42")) }
        // waitFor polls until the block yields a non-null value, so this waits both for the
        // fragment to be attached and for its view to exist.
        val info = waitFor { main.partnerInfo()?.view }
        waitFor { info.textView { it == "Gadget Supply B.V." } }
        // Only the start of the address text is checked; whatever follows the first line break is
        // not part of the match.
        waitFor { info.textView { it.startsWith("Stationsplein 1, 3511 ED Utrecht\n") } }
        waitFor { info.textView { it == "We sell the phones and headphones in these auctions." } }
    }

    @Test
    fun sellerRowOfALotOpensItsPartner() {
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        val list = waitFor { main.window.decorView.findViewById<RecyclerView>(R.id.recycler_view) }
        val rows = list.adapter as GroupieAdapter
        // Each poll scrolls to the first PartnerInfoItem row, if the adapter has one yet, so that
        // RecyclerView binds it. The seller text is then searched across the whole window, and the
        // found view is clicked.
        waitFor {
            (0 until rows.itemCount).firstOrNull { rows.getItem(it) is PartnerInfoItem }?.let(list::scrollToPosition)
            main.window.decorView.textView { it == "Sold by Gadget Supply B.V. (gadgetsupply.example)" }
        }.performClick()
        val info = waitFor { main.partnerInfo()?.view }
        waitFor { info.textView { it == "Gadget Supply B.V." } }
        waitFor { info.textView { it.startsWith("Stationsplein 1, 3511 ED Utrecht\n") } }
    }

    /**
     * The partner fragment is looked up by type among the nav host's children, giving null until
     * navigation has added it; the cast assumes the nav host fragment exists.
     */
    private fun MainActivity.partnerInfo(): PartnerInfoFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<PartnerInfoFragment>().firstOrNull()

    /**
     * isShown rejects views that are hidden themselves or under a hidden ancestor, so matching
     * text on a screen that is not visible is skipped.
     */
    private fun View.textView(text: (String) -> Boolean): TextView? = find { it is TextView && it.isShown && text(it.text.toString()) } as TextView?

    private fun View.find(match: (View) -> Boolean): View? {
        // Pre-order, depth-first: the view itself is tested before its children, the first match
        // in child order wins, and a non-matching leaf yields null.
        if (match(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(match)?.let { return it }
        return null
    }
}
