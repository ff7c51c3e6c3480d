package nl.brasario.auctionplatform.features.updatetime

import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import backend.BackendServer
import bindings.FragmentMaintenanceBinding
import bindings.UpdateTimeBinding
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.AuctionPlatformApp
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.maintenance.presentation.MaintenanceFragment
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.features.updatetime.model.UpdateTimeScreenState
import nl.brasario.auctionplatform.features.updatetime.presentation.UpdateTimeFragment
import nl.brasario.auctionplatform.settings.SettingsStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWebView
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor

/**
 * The gates the app's own client opens from any request: a failed TLS handshake (a device clock that is off) shows
 * the update-time screen, which closes once its check gets through; a 503 from the backend shows the maintenance
 * screen. The first runs the app against the stand-in behind a local TLS front whose certificate, signed by a CA
 * the JVM is told to trust, has expired long ago, as a certificate looks to a device whose clock is far off.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceTimeGateTest {
    private val backend = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication() as AuctionPlatformApp
    private val component = app.generatedComponent() as AppComponent
    private var front: TlsFront? = null
    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // The screen goes before its servers, so that no late answer lays out its views after the test.
        main?.pause()?.stop()?.destroy()
        front?.close()
        backend.stop()
        listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
            .forEach { System.clearProperty(it) }
    }

    @Test
    fun failedHandshakeShowsTheUpdateTimeScreenWhichClosesOnceTheCheckGetsThrough() {
        val certs = Certificates(Files.createTempDirectory("device-time").toFile())
        System.setProperty("javax.net.ssl.trustStore", certs.trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val front = TlsFront(backend.url.substringAfterLast(':').toInt(), certs.expired).also { this.front = it }
        System.setProperty("auctionplatform.endpoint", front.url)

        val main = startMain()
        val navController = navHost(main.get()).navController
        waitFor { navController.currentDestination?.id?.takeIf { it == R.id.updateDeviceTimeFragment } }
        val screen = waitFor { updateTimeScreen(main.get()) }
        val binding = DataBindingUtil.getBinding<UpdateTimeBinding>(screen.requireView())!!
        assertEquals(View.VISIBLE, binding.btnTryAgain.visibility)

        // The settings button opens the system's date and time settings.
        binding.btnUpdate.performClick()
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(app).nextStartedActivity?.action)

        // Checking again while the clock is still off keeps the screen.
        binding.btnTryAgain.performClick()
        waitFor { screen.viewModel.uiState.value.takeIf { it == UpdateTimeScreenState.INITIAL } }
        assertEquals(R.id.updateDeviceTimeFragment, navController.currentDestination?.id)

        // The customer sets the clock right: from now on the certificate is valid to the device.
        front.keyStore = certs.valid
        waitFor { updateTimeScreen(main.get()) }.let { top ->
            DataBindingUtil.getBinding<UpdateTimeBinding>(top.requireView())!!.btnTryAgain.performClick()
        }
        waitFor { navController.currentDestination?.id?.takeIf { it != R.id.updateDeviceTimeFragment } }
        assertEquals(R.id.navigation_home, navController.currentDestination?.id)
    }

    @Test
    fun serviceUnavailableOpensTheMaintenanceScreen() {
        System.setProperty("auctionplatform.endpoint", backend.url)
        val main = startMain()
        val navHost = navHost(main.get())
        waitFor { navHost.navController.currentDestination?.id?.takeIf { it == R.id.navigation_home } }
        backend.maintenance = true
        // Back in the app: MainActivity checks the version again and the backend answers 503.
        main.pause().resume()
        waitFor { navHost.navController.currentDestination?.id?.takeIf { it == R.id.maintenanceFragment } }
        // Each 503 of the health check may open the maintenance screen anew: the screen shown now is read each time.
        fun shownBinding() = (navHost.childFragmentManager.primaryNavigationFragment as? MaintenanceFragment)?.view
            ?.let { DataBindingUtil.getBinding<FragmentMaintenanceBinding>(it) }
        // The health check fails while the maintenance lasts: a countdown to the next try.
        val binding = waitFor(tick = 1000) { shownBinding()?.takeIf { it.retryInfo.visibility == View.VISIBLE && !it.retryInfo.text.isNullOrEmpty() } }
        assertEquals(View.INVISIBLE, binding.btnContinue.visibility)

        // The maintenance ends: a later try gets through and the customer may go on to home.
        backend.maintenance = false
        val button = waitFor(tick = 1000) { shownBinding()?.btnContinue?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Continue", button.text.toString())
        button.performClick()
        waitFor { navHost.navController.currentDestination?.id?.takeIf { it == R.id.navigation_home } }
    }

    /** A returning customer's start from the launcher, up to MainActivity (as AppStartTest). */
    private fun startMain(): ActivityController<MainActivity> {
        runBlocking {
            (component.provider15.get() as SettingsStorage).setVavabid(false)
            component.consentRepository().consentLocalDataSource.updateSettings(ConsentSettings(required = true))
            (component.provider26.get() as HomeRepository).markLanguageDialogShown()
        }
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).create().start().resume()
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        // The splash has finished itself; the system destroys it (it observes the same navigator).
        if (routing.get().isFinishing) routing.pause().stop().destroy()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { main = it }
    }

    private fun navHost(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun updateTimeScreen(main: MainActivity): UpdateTimeFragment? =
        navHost(main).childFragmentManager.primaryNavigationFragment as? UpdateTimeFragment

    /** A test CA (the trust store) and two server keys for 127.0.0.1 signed by it: one expired, one valid now. */
    private class Certificates(dir: File) {
        private val ca = File(dir, "ca.p12")
        val trustStore = File(dir, "trust.p12")
        val expired = File(dir, "expired.p12")
        val valid = File(dir, "valid.p12")

        init {
            val caPem = File(dir, "ca.pem")
            keytool("-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-dname", "CN=Device Time Test CA", "-ext", "bc:c", "-validity", "3650", *store(ca))
            keytool("-exportcert", "-alias", "ca", "-rfc", "-file", caPem.path, *store(ca))
            keytool("-importcert", "-noprompt", "-alias", "ca", "-file", caPem.path, *store(trustStore))
            server(expired, caPem, dir, "-startdate", "2001/01/01 00:00:00", "-validity", "30")
            server(valid, caPem, dir, "-validity", "365")
        }

        private fun server(keyStore: File, caPem: File, dir: File, vararg validity: String) {
            val csr = File(dir, keyStore.name + ".csr")
            val pem = File(dir, keyStore.name + ".pem")
            keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", *store(keyStore))
            keytool("-certreq", "-alias", "server", "-file", csr.path, *store(keyStore))
            keytool("-gencert", "-alias", "ca", "-infile", csr.path, "-outfile", pem.path, "-rfc", "-ext", "san=ip:127.0.0.1", *validity, *store(ca))
            keytool("-importcert", "-noprompt", "-alias", "ca", "-file", caPem.path, *store(keyStore))
            keytool("-importcert", "-alias", "server", "-file", pem.path, *store(keyStore))
        }

        private fun store(file: File) = arrayOf("-keystore", file.path, "-storetype", "PKCS12", "-storepass", PASSWORD)

        private fun keytool(vararg args: String) {
            val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, *args)
                .redirectErrorStream(true).start()
            val output = process.inputStream.readBytes().decodeToString()
            check(process.waitFor() == 0) { "keytool ${args.first()}: $output" }
        }
    }

    /** A TLS front for the stand-in on 127.0.0.1: each connection shows the certificate of [keyStore] at that moment. */
    private class TlsFront(private val backendPort: Int, @Volatile var keyStore: File) : Closeable {
        private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val url = "https://127.0.0.1:${server.localPort}"

        init {
            thread(isDaemon = true) {
                while (true) {
                    val plain = try { server.accept() } catch (e: IOException) { break }
                    thread(isDaemon = true) { serve(plain) }
                }
            }
        }

        private fun serve(plain: Socket) {
            val tls = context(keyStore).socketFactory.createSocket(plain, null, plain.port, true) as SSLSocket
            tls.useClientMode = false
            try {
                tls.startHandshake()
                Socket(InetAddress.getLoopbackAddress(), backendPort).use { upstream ->
                    thread(isDaemon = true) {
                        runCatching { upstream.getInputStream().copyTo(tls.getOutputStream()) }
                        runCatching { tls.close() }
                    }
                    tls.getInputStream().copyTo(upstream.getOutputStream())
                }
            } catch (e: IOException) {
                // A refused handshake or a closed connection ends this connection only.
            } finally {
                runCatching { tls.close() }
            }
        }

        private fun context(file: File): SSLContext {
            val keys = KeyStore.getInstance("PKCS12").apply { FileInputStream(file).use { load(it, PASSWORD.toCharArray()) } }
            val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD.toCharArray()) }
            // The sandbox's first security provider (Conscrypt, as on a device) serves the TLS side as well.
            return SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
        }

        override fun close() = server.close()
    }

    private companion object {
        const val PASSWORD = "device-time"
    }
}
