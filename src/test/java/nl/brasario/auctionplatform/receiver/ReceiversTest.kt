/*
 * Robolectric tests that deliver system and app broadcasts to the app's receivers. They check the
 * effects through the shadow alarm and notification managers, the package manager and a local
 * backend. The alarm tests first set an alarm on a lot through its detail screen with
 * setAlarmOnLot1001. They then fire its stored PendingIntent and follow the notification back into
 * MainActivity, or cancel it and broadcast boot-completed. Other tests broadcast time changes, the
 * icon check in the foreground and background, and a package replacement, then read the settings
 * storage, the date-time notifier and the started service. The process lifecycle is reset by
 * reflection where being in the background matters.
 */
package nl.brasario.auctionplatform.receiver

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.urbanairship.UAirship
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.handshakeexception.DateTimeChangedNotifier
import nl.brasario.auctionplatform.core.deeplinks.Deeplink
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.service.SetUAChannelIdService
import nl.brasario.auctionplatform.settings.ServerTimeOffsetQuery
import nl.brasario.auctionplatform.settings.ServerTimeOffsetUpdate
import nl.brasario.auctionplatform.settings.SettingsStorage
import nl.brasario.auctionplatform.testing.AppLaunch
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.stickyText
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The app's broadcast receivers, as the system delivers their broadcasts (the manifest registers them). */
@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Exact alarms are allowed while the field is built, before any test schedules one.
     */
    private val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        .also { ShadowAlarmManager.setCanScheduleExactAlarms(true) }
    /**
     * The shadow keeps every posted notification, so tests read them without tapping into the
     * receivers.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theAlarmOfAStoredLotPostsTheAuctionEndingNotificationWhichOpensTheLot() {
        // Opens lot 1001's detail screen, taps its bell, and gets back the alarm that was
        // scheduled.
        val alarm = setAlarmOnLot1001()
        // The user leaves the app; the alarm comes later.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnStop(main); callActivityOnDestroy(main) }
        // Sending the stored PendingIntent by hand does what the system would do at trigger time,
        // with no activity alive.
        alarm.operation!!.send()
        // The receiver's notification may come later, so this polls until a first one is posted.
        val notification = waitFor { notifications.allNotifications.firstOrNull() }
        assertEquals("alarms", notification.channelId)
        // The channel is read from the real manager, so it must have been created with this name,
        // not just referenced.
        assertEquals("Auction alarms", (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel("alarms").name.toString())
        assertEquals("Smartphone 128 GB", notification.extras.getCharSequence("android.text").toString())

        // The content intent starts an activity, and the shadow application only records that
        // start.
        notification.contentIntent.send()
        // Each nextStartedActivity call pops one recorded start, so starts that are not VIEW are
        // used up and skipped.
        val link = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The link opens the app's splash, which hands the lot's product on to the main screen.
        var handedOn: Intent? = null
        // handOn copies the intent the splash gives MainActivity, so its deeplink extra can be
        // read after startMain returns.
        startMain(launch = { it.action = link.action; it.data = link.data }, handOn = { handedOn = Intent(it) })
        // The lot was opened by product 2001 and the alarm is keyed by lot 1001, so this checks
        // that the notification's link leads back to product 2001.
        val deeplink = BundleCompat.getParcelable(handedOn!!.extras!!, "deeplink", Deeplink::class.java)
        assertEquals("2001", (deeplink as ProductDeeplink).erpId)
    }

    @Test
    fun bootCompletedReschedulesTheStoredAlarms() {
        val alarm = setAlarmOnLot1001()
        // A reboot clears the device's alarms.
        (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(alarm.operation)
        // Cancelling through the real manager removes the alarm from the shadow's list, leaving
        // nothing for lot 1001.
        assertTrue(alarmManager.scheduledAlarms.none { it.lotId() == "1001" })

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // A new alarm with the same lot id counts as the reschedule.
        val rescheduled = waitFor { alarmManager.scheduledAlarms.firstOrNull { it.lotId() == "1001" } }
        // Compared as doubles with a 2000 ms tolerance. If the first alarm was set for t, a
        // reschedule at t + 1500 passes and one at t + 2500 fails.
        assertEquals(alarm.triggerAtTime.toDouble(), rescheduled.triggerAtTime.toDouble(), 2_000.0)
    }

    @Test
    fun timeOrTimeZoneChangedResetsTheServerOffsetReschedulesTheIconCheckAndTellsTheScreens() {
        // The app is running with its main screen while the broadcasts arrive.
        startMain()
        val storage = AppLaunch.component.provider15.get() as SettingsStorage
        val notifier = AppLaunch.component.dateTimeChangedNotifierProvider.get() as DateTimeChangedNotifier
        // Both actions run through the same steps in turn, each starting from a fresh offset and a
        // cleared event.
        for (action in listOf(Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED)) {
            // Stores a 90 000 ms server offset first, so that a reset to 0 can be seen.
            runBlocking { ServerTimeOffsetUpdate(storage, 90_000L)() }
            // Cleared so that the wait below can only be satisfied by this broadcast's event.
            notifier.dateTimeEvents.value = null
            app.sendBroadcast(Intent(action))
            waitFor { notifier.dateTimeEvents.value }
            // The receiver has put the stored offset back to 0.
            assertEquals(0L, runBlocking { ServerTimeOffsetQuery(storage)() })
            // Any scheduled alarm whose saved intent has the icon check action is enough.
            assertTrue(alarmManager.scheduledAlarms.any { it.iconCheck() })
        }
    }

    @Test
    fun theIconCheckWaitsAnHourWhileTheAppIsInTheForeground() {
        startMain()
        // The process lifecycle must report RESUMED, which is what makes the app count as being in
        // the foreground.
        waitFor { ProcessLifecycleOwner.get().lifecycle.currentState.takeIf { it == Lifecycle.State.RESUMED } }
        app.sendBroadcast(Intent("CheckIconAction").setPackage(app.packageName).putExtra("LauncherTypeId", 0))
        val later = waitFor { alarmManager.scheduledAlarms.firstOrNull { it.iconCheck() } }
        // Expected one hour (3 600 000 ms) from now, with 60 000 ms of slack: a trigger at now + 3
        // 630 000 passes, and one at now + 3 700 000 fails.
        assertEquals(System.currentTimeMillis() + 3_600_000.0, later.triggerAtTime.toDouble(), 60_000.0)
    }

    @Test
    fun theIconCheckInTheBackgroundSwitchesToTheIconOfTheDay() {
        // Makes the process look as if it is in the background, whatever earlier tests left
        // resumed.
        noActivityShown()
        app.sendBroadcast(Intent("CheckIconAction").setPackage(app.packageName).putExtra("LauncherTypeId", 0))
        // Success is the splash component's enabled setting becoming ENABLED, polled with tick 0.
        waitFor { app.packageManager.getComponentEnabledSetting(routingActivity()).takeIf { it == PackageManager.COMPONENT_ENABLED_STATE_ENABLED } }
        // In the background, no later icon check is scheduled.
        assertTrue(alarmManager.scheduledAlarms.none { it.iconCheck() })
    }

    @Test
    fun anAppUpdateRegistersThePushChannelAgainAndAssociatesItWithTheCustomer() {
        startMain()
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        // The receiver's reaction is a service start, which the shadow records without running it.
        val start = waitFor { shadowOf(app).nextStartedService }
        assertEquals(SetUAChannelIdService::class.java.name, start.component!!.className)
        // The system runs the started service (called directly: the controller's start idles the main looper, where the
        // service may already have stopped and removed its notification).
        val service = Robolectric.buildService(SetUAChannelIdService::class.java, start).create().get()
        // Delivers the start intent with flags 0 and start id 1.
        service.onStartCommand(start, 0, 1)
        // single requires exactly one notification with this title, and that notification must be
        // on the SET_CHANNEL_ID channel.
        assertEquals("SET_CHANNEL_ID", notifications.allNotifications.single { shadowOf(it).contentTitle == "Starting push notifications" }.channelId)
        // The service keeps Airship's channel id and associates the channel with the customer.
        val (_, channelHeader) = waitFor { backend.channelAssociations.singleOrNull() }
        // The channel id kept in the notification settings must equal Airship's current one.
        assertEquals(UAirship.h().channel.id, runBlocking { (AppLaunch.component.provider15.get() as SettingsStorage).getNotificationSettings().channelId })
        // The app's requests carry the stored channel id in their X-CHANNEL-ID header.
        assertEquals(UAirship.h().channel.id, channelHeader)
        // takeIf yields null until the service has stopped itself, so the test ends only once it
        // has.
        waitFor { shadowOf(service).isStoppedBySelf.takeIf { it } }
    }

    private fun routingActivity() = ComponentName(app, RoutingActivity::class.java)

    /**
     * The process lifecycle is one object for the whole test run (Robolectric makes a new application per test, not a
     * new class loader), so the activities that earlier tests left resumed are still counted: here none is shown.
     */
    private fun noActivityShown() {
        val owner = ProcessLifecycleOwner.get()
        // Uses reflection to set the private counters to zero and the pause and stop flags to
        // true, as they would be with no started or resumed activity. getDeclaredField throws if a
        // name does not match.
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        // If the registry is still STARTED or RESUMED, ON_STOP moves it down to CREATED. Otherwise
        // no event is sent.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) (owner.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Set by setAlarmOnLot1001, and the first test pauses, stops and destroys it through the
     * instrumentation.
     */
    private lateinit var main: MainActivity

    private fun setAlarmOnLot1001(): ShadowAlarmManager.ScheduledAlarm {
        // The trailing lambda is startMain's launch, so the splash intent carries a product
        // deeplink with erpId 2001.
        main = startMain { it.putExtra("deeplink", ProductDeeplink(null, "2001", null, null)) }
        // The lot's bell, once the detail has loaded (its sticky bid's text, shown or not: the bar hides while the bidding row is in view).
        waitFor { main.stickyText("Last bid: €40")?.let { main.window.decorView.all().singleOrNull { it.id == R.id.auction_action_alarm && it.isShown } } as CompoundButton? }.performClick()
        // The alarm is picked out by lot id rather than by position, so other scheduled alarms do
        // not match.
        return waitFor { alarmManager.scheduledAlarms.firstOrNull { it.lotId() == "1001" } }
    }

    /**
     * Reads the intent saved inside the alarm's PendingIntent, and returns null when it has no
     * EXTRA_AUCTION_ID.
     */
    private fun ShadowAlarmManager.ScheduledAlarm.lotId(): String? = shadowOf(operation).savedIntent.getStringExtra("EXTRA_AUCTION_ID")

    /**
     * Icon check alarms are recognised by their saved intent's action alone.
     */
    private fun ShadowAlarmManager.ScheduledAlarm.iconCheck(): Boolean = shadowOf(operation).savedIntent.action == "CheckIconAction"

    /**
     * The same depth-first walk as in PushTest: each view comes first, then its children in index
     * order.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
}
