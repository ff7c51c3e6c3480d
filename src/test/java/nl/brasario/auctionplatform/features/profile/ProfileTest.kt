package nl.brasario.auctionplatform.features.profile

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.BirthDateSelectedListener
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.PersonalInfoFragment
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile of a logged-in customer and its sections, against the stand-in's profile settings. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun profileShowsTheCustomersNameAndEmail() {
        val main = openProfile()
        waitFor { main.field("First name")?.takeIf { it.text.toString() == "Sam" } }
        waitFor { main.field("Last name")?.takeIf { it.text.toString() == "Jansen" } }
        waitFor { main.field("Email address")?.takeIf { it.text.toString() == "customer@example.com" } }
    }

    @Test
    fun savedPersonalInfoIsStoredAndShownNextTime() {
        val main = openProfile()
        val section = main.section(R.id.fragmentPersonalDataContainerView)
        waitFor { main.field("First name")?.takeIf { it.text.toString() == "Sam" } }!!.setText("Samuel")
        waitFor { section.findViewById<View>(R.id.saveButtonsPersonal).takeIf { it.isShown } }.findViewById<View>(R.id.saveButton).performClick()
        waitFor { backend.profile().firstName.takeIf { it == "Samuel" } }
        main.navController().navigateUp()
        main.navController().navigate(R.id.nav_graph_profile)
        waitFor { main.field("First name")?.takeIf { it.text.toString() == "Samuel" } }
    }

    @Test
    fun aBirthDateInTheFutureIsRefusedWithItsError() {
        val main = openProfile()
        val section = main.section(R.id.fragmentPersonalDataContainerView)
        waitFor { main.field("First name")?.takeIf { it.text.toString() == "Sam" } }
        // What the date picker hands on when the customer picks tomorrow.
        val fragment = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single()
            .childFragmentManager.findFragmentById(R.id.personalInfoFragment) as PersonalInfoFragment
        BirthDateSelectedListener(fragment).invoke(Instant.now().plusSeconds(86_400).toEpochMilli())
        waitFor { section.findViewById<View>(R.id.saveButtonsPersonal).takeIf { it.isShown } }.findViewById<View>(R.id.saveButton).performClick()
        val layout = main.field("Date of birth")!!.parent.parent as TextInputLayout
        waitFor { layout.error?.toString()?.takeIf { it == "Your date of birth cannot lie in the future." } }
        assertEquals(Instant.parse("1990-03-05T00:00:00Z"), backend.profile().dateOfBirth)
    }

    @Test
    fun aWrongCurrentPasswordShowsItsErrorAndTheRightOneChangesThePassword() {
        val main = openProfile()
        val section = main.section(R.id.fragmentPasswordContainerView)
        val current = waitFor { main.field("Current password") }
        current.setText("wrong")
        main.field("New password")!!.setText("Better-pass-42")
        val save = waitFor { section.findViewById<View>(R.id.buttons).takeIf { it.isShown } }.findViewById<View>(R.id.saveButton)
        save.performClick()
        val layout = current.parent.parent as TextInputLayout
        waitFor { layout.error?.toString()?.takeIf { it == "The current password is not correct." } }
        current.setText("secret123")
        save.performClick()
        waitFor { main.window.decorView.find { it is TextView && it.text.toString() == "Your password has been changed." } }
        assertEquals("Better-pass-42", backend.user("customer@example.com")!!.password)
        runBlocking { component.user().login("customer@example.com", "Better-pass-42", "") }
    }

    @Test
    fun aDutchPostcodeAndHouseNumberFillStreetAndCityAndSavingStoresTheAddress() {
        val main = openProfile()
        val section = main.section(R.id.fragmentDeliveryAddressContainerView)
        waitFor { main.field("Postal code")?.takeIf { it.text.toString() == "3511ED" } }!!.setText("1234AB")
        main.field("House number")!!.setText("7")
        waitFor { idleFor(100); main.field("Street")?.takeIf { it.text.toString() == "Dorpsstraat" } }
        assertEquals("Amsterdam", main.field("City")!!.text.toString())
        waitFor { section.findViewById<View>(R.id.saveButtonsAddress).takeIf { it.isShown } }.findViewById<View>(R.id.saveButton).performClick()
        waitFor { backend.profile().address.takeIf { it.postalCode == "1234AB" } }
        assertEquals(listOf("Dorpsstraat", "7", "Amsterdam", "NL"), backend.profile().address.let { listOf(it.street, it.houseNumber, it.city, it.countryCode) })
    }

    @Test
    fun newsletterAndPushTogglesAreStoredAtTheBackend() {
        val main = openProfile()
        main.section(R.id.fragmentNewsletterConfigurationContainerView)
        main.section(R.id.fragmentOptInNotificationEmailContainerView)
        val daily = waitFor { main.switch("Daily deals")?.takeIf { it.isEnabled } }
        waitFor { main.switch("When I am outbid")?.takeIf { it.isChecked } }
        daily.performClick()
        waitFor { backend.profile().mailSubscriptions.takeIf { "AOTD" in it } }
        main.switch("Auction of the day")!!.performClick()
        waitFor { backend.profile().pushSubscriptions.takeIf { "auction_of_the_day" in it } }
    }

    @Test
    fun withTheSystemsNotificationsOffTheLinkToTheSettingsShows() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = openProfile()
        main.section(R.id.fragmentOptInNotificationEmailContainerView)
        waitFor { main.findViewById<View>(R.id.notificationsSettingsButton).takeIf { it.isShown } }
    }

    @Test
    fun logOutForgetsTheSession() {
        val main = openProfile()
        waitFor { main.findViewById<View>(R.id.btnSave).takeIf { it.isShown } }.performClick()
        waitFor { runBlocking { component.user().isUserLoggedIn() }.takeIf { !it } }
    }

    private fun openProfile(): MainActivity {
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain()
        main.navController().navigate(R.id.nav_graph_profile)
        waitFor { main.findViewById<View>(R.id.scrollView)?.takeIf { it.isShown } }
        return main
    }

    /** Opens the profile section [id] by its header, as the customer does. */
    private fun MainActivity.section(id: Int): View =
        findViewById<View>(id).also { it.findViewById<View>(R.id.headerDetailContainer).performClick() }

    private fun MainActivity.field(hint: String): EditText? = window.decorView.find { it is EditText && it.hint?.toString() == hint } as EditText?

    private fun MainActivity.switch(text: String): CompoundButton? = window.decorView.find { it is CompoundButton && it.text.toString() == text } as CompoundButton?

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun View.find(match: (View) -> Boolean): View? {
        if (match(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(match)?.let { return it }
        return null
    }
}
