package nl.brasario.auctionplatform.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.startup.InitializationProvider
import java.time.Duration
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import app.socket.rooms.SocketRoomManager
import backend.BackendServer
import com.brasario.components.ui.stickybid.StickyBidComponent
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.AuctionPlatformApp
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.settings.SettingsStorage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Test helper: a returning customer's start from the launcher up to MainActivity, and waits that run the main looper. */
object AppLaunch {
    val component: AppComponent get() = (RuntimeEnvironment.getApplication() as AuctionPlatformApp).generatedComponent() as AppComponent

    /**
     * Region chosen, consent given, language offer seen; [launch] changes the intent that starts the splash (a link as
     * its data, a shortcut's extra), [handOn] the intent the splash hands to MainActivity.
     */
    fun startMain(launch: (Intent) -> Unit = {}, handOn: (Intent) -> Unit = {}): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        forgetSnackbars()
        // Robolectric creates no content providers; the manifest's start-up provider starts the process lifecycle (the socket follows it).
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        runBlocking {
            (component.provider15.get() as SettingsStorage).setVavabid(false)
            component.consentRepository().consentLocalDataSource.updateSettings(ConsentSettings(required = true))
            (component.provider26.get() as HomeRepository).markLanguageDialogShown()
        }
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        val routing = Robolectric.buildActivity(RoutingActivity::class.java, Intent(app, RoutingActivity::class.java).also(launch)).create().start().resume()
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        // The splash has finished itself; the system destroys it (it observes the same navigator).
        if (routing.get().isFinishing) routing.pause().stop().destroy()
        handOn(intent)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Material keeps the shown and the queued snackbar in a process-wide manager that Robolectric does not reset, the
     * queued one held only weakly: behind a snackbar that an earlier test left showing, a new one waits, and a garbage
     * collection can drop it unseen. Each start forgets both.
     */
    private fun forgetSnackbars() {
        val manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        for (name in listOf("currentSnackbar", "nextSnackbar")) manager.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(manager, null)
    }

    /** The screen the main navigation shows, once it is resumed with its view. */
    inline fun <reified T : Fragment> MainActivity.shown(): T? =
        ((supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? T)?.takeIf { it.view != null && it.isResumed }

    /** A text of a lot's sticky bid, shown or not: the bar hides whenever a layout pass finds the bidding row in view. */
    fun MainActivity.stickyText(text: String): TextView? = (window.decorView as ViewGroup).descendants.firstOrNull {
        it is TextView && it.text.toString() == text && generateSequence(it.parent) { p -> p.parent }.any { p -> p is StickyBidComponent }
    } as TextView?

    fun MainActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The activity made anew, as after a change of configuration; its screens are restored. */
    fun MainActivity.recreated(): MainActivity {
        var again: MainActivity? = null
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { if (activity is MainActivity) again = activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        recreate()
        return waitFor(tick = 20) { again }
    }

    /** Runs the main looper, [tick] ms of its clock a step, until [value] gives something (the network answers on other threads), for 400 steps. */
    fun <T> waitFor(tick: Long = 0, value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tick))
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not reached in time")
    }

    /**
     * The customer's gamification room is joined and MainActivity's four achievement observers all listen in it (only
     * the first listener sends the join, so the others can come later).
     */
    fun listeningToAchievements(backend: BackendServer) {
        waitFor(tick = 20) { "/gamification/c-1".takeIf { it in backend.joinedRooms() } }
        waitFor(tick = 20) { (component.socketRoomManagerProvider.get() as SocketRoomManager).roomListeners["/gamification/c-1"]?.takeIf { it.size >= 4 } }
    }
}
