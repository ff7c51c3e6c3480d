package nl.brasario.auctionplatform.features.alarm

import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.flow.MessageDialogFragment
import backend.BackendServer
import backend.StandInLot
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.recreated
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.stickyText
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The bell on a lot's detail: an alarm two minutes before the lot ends, stored and scheduled; refused for a lot ending sooner; removed by a second tap; the alarm overview. */
@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    /**
     * Started per test instance, before any test launches the app, so the endpoint property names
     * this backend.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    /**
     * Every test searches this shadow's scheduledAlarms by lot id; exact alarms stay allowed
     * unless a test turns them off.
     */
    private val alarmManager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The device lets the app schedule exact alarms (Android 12+ asks the user for it).
        .also { ShadowAlarmManager.setCanScheduleExactAlarms(true) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun bellOnALotEndingInTwoHoursStoresTheAlarmAndSchedulesItTwoMinutesBeforeTheEnd() {
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { main.loadedDetailsBell() }
        main.bell().performClick()
        // Picks the alarm whose pending intent carries lot 1001, ignoring any other scheduled
        // alarm.
        val scheduled = waitFor { alarmManager.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.getStringExtra("EXTRA_AUCTION_ID") == "1001" } }
        val endsAt = backend.lot("1001")!!.endsAt.toEpochMilli()
        // The values are compared as doubles so assertEquals can take a tolerance: the trigger
        // must fall within 2,000 ms of the end minus 120,000 ms.
        assertEquals(endsAt - 120_000.0, scheduled.triggerAtTime.toDouble(), 2_000.0)
        // Reads the first value of the stored-alarm flow; true means an alarm is kept for lot
        // 1001.
        assertTrue(runBlocking { main.detail().viewModel.getAuctionBidsUseCase.observeAlarmState("1001").first() })
    }

    @Test
    fun bellOnALotEndingInAMinuteIsRefusedAndTurnsBackOff() {
        // Ends 60 seconds from now, so an alarm two minutes before the end would lie 60 seconds in
        // the past.
        backend.addLot(StandInLot("1099", "2099", "3099", "Desk lamp", "3", Instant.now().plusSeconds(60)))
        backend.placeBid("1099", 5, "c-2")
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2099", null, null)) }
        waitFor { main.textView("Desk lamp") }
        val bell = main.bell()
        bell.performClick()

        // The tap checks the bell, and the refusal must uncheck it again.
        waitFor { bell.takeIf { !it.isChecked } }
        // The refusal is told in the detail's banner.
        waitFor { main.textView(main.getString(R.string.auction_notification_error)) }
        assertFalse(runBlocking { main.detail().viewModel.getAuctionBidsUseCase.observeAlarmState("1099").first() })
        // Besides not being stored, the refused alarm must not be scheduled either.
        assertTrue(alarmManager.scheduledAlarms.none { shadowOf(it.operation).savedIntent.getStringExtra("EXTRA_AUCTION_ID") == "1099" })
    }

    @Test
    fun anAlarmTheSystemWontScheduleIsExplainedAndItsButtonOpensTheAlarmSettings() {
        // Overrides the true that the field sets, and each new test instance sets it again, so
        // this holds for this test only.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { main.loadedDetailsBell() }
        val bell = main.bell()
        bell.performClick()

        // The refusal is a MessageDialogFragment among the detail's child fragments; its
        // AlertDialog gives access to the buttons.
        val dialog = waitFor { main.detail().childFragmentManager.fragments.filterIsInstance<MessageDialogFragment>().firstOrNull()?.dialog as AlertDialog? }
        waitFor { bell.takeIf { !it.isChecked } }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button must open the system screen that requests the exact-alarm
        // permission.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, waitFor { shadowOf(main).nextStartedActivity }.action)
        // Nothing is stored when the system refuses the alarm.
        assertFalse(runBlocking { main.detail().viewModel.getAuctionBidsUseCase.observeAlarmState("1001").first() })
    }

    @Test
    fun theRefusalMessageOpenWhenTheScreenIsMadeAnewClosesAndTheLotStaysShown() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { main.loadedDetailsBell() }
        main.bell().performClick()
        waitFor { main.detail().childFragmentManager.fragments.filterIsInstance<MessageDialogFragment>().firstOrNull()?.dialog }
        // A turn of the device: the message, whose button can't be wired again, closes; the lot is shown anew.
        val again = main.recreated()
        waitFor { again.loadedDetailsBell() }
        // Unit.takeIf turns the check into the non-null value waitFor waits for, so this waits
        // until the new detail holds no message fragment.
        waitFor { Unit.takeIf { again.detail().childFragmentManager.fragments.none { it is MessageDialogFragment } } }
    }

    @Test
    fun theAccountTabsAlarmRowListsTheLotWithAnAlarmAndOpensIt() {
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { main.loadedDetailsBell() }
        main.bell().performClick()
        waitFor { alarmManager.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.getStringExtra("EXTRA_AUCTION_ID") == "1001" } }
        // Back from the detail, then to the account tab, whose alarms row opens the overview.
        main.onBackPressedDispatcher.onBackPressed()
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        waitFor(tick = 20) { main.findViewById<View>(R.id.auctionsWithAlarmItem) }.performClick()
        var card: View = waitFor(tick = 20) { main.textView(backend.lot("1001")!!.title) }
        // The title text itself is not clickable, so this climbs the parents to the card that
        // takes the tap.
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        waitFor(tick = 20) { main.navController().currentDestination?.id?.takeIf { it == R.id.auctionDetailsFragment } }
        // The detail was opened from the alarms overview, which must sit right under it on the
        // back stack.
        assertEquals(R.id.alarmsFragment, main.navController().previousBackStackEntry?.destination?.id)
    }

    @Test
    fun theBellTappedAgainRemovesTheAlarmAndTheOverviewNoLongerListsTheLot() {
        val main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        waitFor { main.loadedDetailsBell() }
        val bell = main.bell()
        bell.performClick()
        waitFor { alarmManager.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.getStringExtra("EXTRA_AUCTION_ID") == "1001" } }

        // A second tap on the same bell removes the alarm.
        bell.performClick()
        // none returns a Boolean, and takeIf turns false into null, so waitFor keeps waiting until
        // no alarm for lot 1001 is left.
        waitFor { alarmManager.scheduledAlarms.none { shadowOf(it.operation).savedIntent.getStringExtra("EXTRA_AUCTION_ID") == "1001" }.takeIf { it } }
        assertFalse(runBlocking { main.detail().viewModel.getAuctionBidsUseCase.observeAlarmState("1001").first() })
        main.onBackPressedDispatcher.onBackPressed()
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        waitFor(tick = 20) { main.findViewById<View>(R.id.auctionsWithAlarmItem) }.performClick()
        // The overview shows its empty text, and the lot's title must no longer appear.
        waitFor(tick = 20) { main.textView(main.getString(R.string.alarms_overview_empty)) }
        assertEquals(null, main.textView(backend.lot("1001")!!.title))
    }

    /**
     * Searches every fragment, nested ones too, and requires exactly one resumed detail; single
     * throws when there are none or more than one.
     */
    private fun MainActivity.detail(): SingleAuctionDetailFragment = supportFragmentManager.all().filterIsInstance<SingleAuctionDetailFragment>().single { it.isResumed }

    /**
     * Lists each fragment followed by all of its child fragments, depth first.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Returns the first shown TextView whose text equals this one, depth first, or null when none
     * matches.
     */
    private fun MainActivity.textView(text: String): TextView? = window.decorView.find { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    /** The detail's bell on screen (the lot preview's copy stays hidden). */
    /** The lot's bell once its detail has loaded (its sticky bid's text). */
    private fun MainActivity.loadedDetailsBell(): CompoundButton? =
        stickyText("Last bid: €40")?.let { window.decorView.all().singleOrNull { it.id == R.id.auction_action_alarm && it.isShown } as CompoundButton? }

    /**
     * Throws unless exactly one shown view has the bell's id; isShown skips the hidden copies.
     */
    private fun MainActivity.bell(): CompoundButton = window.decorView.all().single { it.id == R.id.auction_action_alarm && it.isShown } as CompoundButton

    /**
     * Flattens the view tree into this view followed by all its descendants, parents before
     * children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Unlike all, this stops at the first match in depth-first order instead of walking the whole
     * tree.
     */
    private fun View.find(match: (View) -> Boolean): View? {
        if (match(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(match)?.let { return it }
        return null
    }
}
