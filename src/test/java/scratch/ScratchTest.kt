package scratch

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.AuctionPlatformApp
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.routing.ProductDeeplink
import nl.brasario.auctionplatform.settings.SettingsStorage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @Test
    fun detail() {
        ShadowLog.stream = System.out
        java.util.logging.Logger.getLogger("io.socket").level = java.util.logging.Level.FINE
        java.util.logging.Logger.getLogger("").handlers.forEach { it.level = java.util.logging.Level.FINE }
        val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
        val app = RuntimeEnvironment.getApplication() as AuctionPlatformApp
        val component = app.generatedComponent() as AppComponent
        runBlocking {
            (component.provider15.get() as SettingsStorage).setVavabid(false)
            component.consentRepository().consentLocalDataSource.updateSettings(ConsentSettings(required = true))
            (component.provider26.get() as HomeRepository).markLanguageDialogShown()
        }
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).create().start().resume()
        var intent: android.content.Intent? = null
        repeat(200) { if (intent == null) { shadowOf(Looper.getMainLooper()).idle(); intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }; Thread.sleep(50) } }
        if (routing.get().isFinishing) routing.pause().stop().destroy()
        intent!!.putExtra("deeplink", ProductDeeplink(null, "2001", null, null))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val srm = component.socketRoomManagerProvider.get() as app.socket.rooms.SocketRoomManager
        println("SOCKET connected=" + srm.socket.connected() + " rooms=" + srm.roomListeners.keys + " lifecycle=" + androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState)
        backend.placeBid("1001", 77, "c-2")
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val nav = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        println("DEST " + nav.navController.currentDestination)
        dump(main.window.decorView, "")
        backend.stop()
    }

    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        println(indent + v.javaClass.simpleName + " " + name + ((v as? TextView)?.text?.let { " '$it'" } ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent ")
    }
}
