/*
 * Robolectric tests that log a customer in through the app's user component and open the profile
 * destination in the main activity. They drive its expandable sections, dialogs, popup menus and
 * account-tab rows, then check both the screen and the state held by an in-process BackendServer.
 * Every test starts through openProfile, and most open a section by clicking its header before
 * looking for fields, which are found by hint or label text across the whole window. Asynchronous
 * results are polled with waitFor. Two @After hooks stop the server and reset the default night
 * mode, which is process-wide and would otherwise carry into later tests.
 */
package nl.brasario.auctionplatform.features.profile

import android.app.NotificationManager
import nl.brasario.auctionplatform.features.customerservice.presentation.CustomerServiceFragment
import nl.brasario.auctionplatform.features.customerservice.presentation.CustomerServiceLiveChatActivity
import nl.brasario.auctionplatform.features.web.presentation.WebFragment
import nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressFragment
import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import app.ui.binding2.ToolbarBindingBase
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.privacyandterms.presentation.PrivacyAndTermsFragment
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.DialogFragment
import app.ui.binding2.PhoneVerifyBindingBase
import java.lang.ref.WeakReference
import java.security.Permission
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.features.languageregion.presentation.LanguageRegionFragment
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyFragment
import nl.brasario.auctionplatform.settings.SettingsStorage
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import preferences.NightModePreferences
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
    /**
     * Created per test instance, so the endpoint property points at this test's server before
     * openProfile starts the activity.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun profileShowsTheCustomersNameAndEmail() {
        val main = openProfile()
        // The takeIf makes waitFor retry until the loaded profile has filled the field, not merely
        // until the field exists.
        waitFor { main.field("First name")?.takeIf { it.text.toString() == "Sam" } }
        waitFor { main.field("Last name")?.takeIf { it.text.toString() == "Jansen" } }
        waitFor { main.field("Email address")?.takeIf { it.text.toString() == "customer@example.com" } }
    }

    @Test
    fun savedPersonalInfoIsStoredAndShownNextTime() {
        val main = openProfile()
        val section = main.section(R.id.fragmentPersonalDataContainerView)
        waitFor { main.field("First name")?.takeIf { it.text.toString() == "Sam" } }!!.setText("Samuel")
        // The section's save buttons are polled until shown after the edit, and only then is the
        // save button inside them clicked.
        waitFor { section.findViewById<View>(R.id.saveButtonsPersonal).takeIf { it.isShown } }.findViewById<View>(R.id.saveButton).performClick()
        // The server is polled directly, so the test passes on the stored value rather than on
        // what the form still displays.
        waitFor { backend.profile().firstName.takeIf { it == "Samuel" } }
        // Leaving and re-entering the profile graph puts a newly created screen up, so the name
        // checked next is not the edited field itself.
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
        // Calls the listener directly with tomorrow as epoch milliseconds (now plus 86,400
        // seconds), without the date picker dialog.
        BirthDateSelectedListener(fragment).invoke(Instant.now().plusSeconds(86_400).toEpochMilli())
        waitFor { section.findViewById<View>(R.id.saveButtonsPersonal).takeIf { it.isShown } }.findViewById<View>(R.id.saveButton).performClick()
        // The EditText sits two levels under its TextInputLayout, so the error is read from the
        // grandparent.
        val layout = main.field("Date of birth")!!.parent.parent as TextInputLayout
        waitFor { layout.error?.toString()?.takeIf { it == "Your date of birth cannot lie in the future." } }
        // The refused date must leave the stored birth date at the value the server already held.
        assertEquals(Instant.parse("1990-03-05T00:00:00Z"), backend.profile().dateOfBirth)
    }

    @Test
    fun aFirstNameCorrectedAfterItsErrorIsSaved() {
        val main = openProfile()
        val section = main.section(R.id.fragmentPersonalDataContainerView)
        val first = waitFor { main.field("First name")?.takeIf { it.text.toString() == "Sam" } }
        // Two letters is below the three the error asks for; the second attempt with three letters
        // meets it.
        first.setText("Jo")
        val save = waitFor { section.findViewById<View>(R.id.saveButtonsPersonal).takeIf { it.isShown } }.findViewById<View>(R.id.saveButton)
        save.performClick()
        waitFor { (first.parent.parent as TextInputLayout).error?.toString()?.takeIf { it == "Enter a first name of at least three letters." } }
        // The same field and save button are reused, so the error must not stop a second save from
        // the still-open section.
        first.setText("Jan")
        save.performClick()
        waitFor { backend.profile().firstName.takeIf { it == "Jan" } }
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
        // The correct current password is the one openProfile logs in with.
        current.setText("secret123")
        // The message is a snackbar, whose showing time the looper's clock can pass between two looks: its text is kept as it is added.
        val shown = mutableListOf<String>()
        // Snackbars are added under the activity's content view; each added child is searched for
        // the Material snackbar text id, and children without one record nothing.
        main.findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                child.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.let { shown += it.text.toString() }
            }

            // Removals are ignored, so a message that has already been dismissed stays recorded.
            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
        save.performClick()
        // Polls the recorded texts; the value is non-null only once the success message is among
        // them.
        waitFor { "Your password has been changed.".takeIf { it in shown } }
        // Checks the server-side account too, not only the message.
        assertEquals("Better-pass-42", backend.user("customer@example.com")!!.password)
        // Logging in again with the new password through the user component is a further check on
        // the change.
        runBlocking { component.user().login("customer@example.com", "Better-pass-42", "") }
    }

    @Test
    fun aDutchPostcodeAndHouseNumberFillStreetAndCityAndSavingStoresTheAddress() {
        val main = openProfile()
        val section = main.section(R.id.fragmentDeliveryAddressContainerView)
        // Waits for the loaded postal code before any field is edited.
        waitFor { main.field("Postal code")?.takeIf { it.text.toString() == "3511ED" } }
        // The form also looks up the loaded address; waiting for that answer keeps it from landing after the new address's and putting the old street back.
        waitFor(tick = 20) { main.addressForm().addressViewModel.isLoading.value?.takeIf { !it } }
        main.field("Postal code")!!.setText("1234AB")
        main.field("House number")!!.setText("7")
        // Each poll advances the main looper's clock by 100 ms so delayed work can run; the street
        // and city must then be filled from the new postal code and house number.
        waitFor { idleFor(100); main.field("Street")?.takeIf { it.text.toString() == "Dorpsstraat" } }
        assertEquals("Amsterdam", main.field("City")!!.text.toString())
        waitFor { section.findViewById<View>(R.id.saveButtonsAddress).takeIf { it.isShown } }.findViewById<View>(R.id.saveButton).performClick()
        // Polls the server until the new postal code is stored, then compares the other four
        // fields as one list so a mismatch shows all of them.
        waitFor { backend.profile().address.takeIf { it.postalCode == "1234AB" } }
        assertEquals(listOf("Dorpsstraat", "7", "Amsterdam", "NL"), backend.profile().address.let { listOf(it.street, it.houseNumber, it.city, it.countryCode) })
    }

    @Test
    fun streetAndCityCanBeEditedOnceTheAddressLookupIsDone() {
        val main = openProfile()
        main.section(R.id.fragmentDeliveryAddressContainerView)
        waitFor { main.field("Postal code")?.takeIf { it.text.toString() == "3511ED" } }
        // Same wait as in the previous test, so the loaded address's lookup has finished.
        waitFor(tick = 20) { main.addressForm().addressViewModel.isLoading.value?.takeIf { !it } }
        idleFor(100)
        // With the lookup done and 100 ms of looper time passed, both fields must be editable.
        assertTrue(main.field("Street")!!.isEnabled && main.field("City")!!.isEnabled)
    }

    @Test
    fun theCountryPickerListsTheBackendsCountriesAndShowsThePickedOne() {
        val main = openProfile()
        main.section(R.id.fragmentDeliveryAddressContainerView)
        val address = main.addressForm()
        // Clicked only once the picker is visible and shows text.
        val picker = waitFor { address.binding.tvCountryPicker.takeIf { it.isShown && it.text.isNotEmpty() } }
        picker.performClick()
        // The popup is read from the form's own countryPicker rather than from ShadowPopupMenu.
        val menu = address.countryPicker.popupMenu.menu
        // The titles must match these three countries in exactly this order.
        assertEquals(listOf("Nederland", "België", "Duitsland"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // Fires the second item (index 1) as a tap would; the picker text must then switch to it.
        menu.performIdentifierAction(menu.getItem(1).itemId, 0)
        waitFor { picker.takeIf { it.text.toString() == "België" } }
    }

    @Test
    fun newsletterAndPushTogglesAreStoredAtTheBackend() {
        val main = openProfile()
        main.section(R.id.fragmentNewsletterConfigurationContainerView)
        main.section(R.id.fragmentOptInNotificationEmailContainerView)
        // Both sections are opened first; waiting for the outbid switch to be checked means the
        // loaded settings are on screen before any click.
        val daily = waitFor { main.switch("Daily deals")?.takeIf { it.isEnabled } }
        waitFor { main.switch("When I am outbid")?.takeIf { it.isChecked } }
        daily.performClick()
        // The daily deals switch shows up on the server as the mail subscription code AOTD, while
        // the auction-of-the-day switch below is stored among push subscriptions.
        waitFor { backend.profile().mailSubscriptions.takeIf { "AOTD" in it } }
        main.switch("Auction of the day")!!.performClick()
        waitFor { backend.profile().pushSubscriptions.takeIf { "auction_of_the_day" in it } }
    }

    @Test
    fun withTheSystemsNotificationsOffTheLinkToTheSettingsShows() {
        // Notifications are turned off in the notification manager's shadow before the profile
        // opens, so the section sees them off.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = openProfile()
        main.section(R.id.fragmentOptInNotificationEmailContainerView)
        waitFor { main.findViewById<View>(R.id.notificationsSettingsButton).takeIf { it.isShown } }
    }

    @Test
    fun logOutForgetsTheSession() {
        val main = openProfile()
        // On the profile screen the logout button has the id btnSave; the user component is then
        // polled until it reports logged out.
        waitFor { main.findViewById<View>(R.id.btnSave).takeIf { it.isShown } }.performClick()
        waitFor { runBlocking { component.user().isUserLoggedIn() }.takeIf { !it } }
    }

    @Test
    fun changingTheEmailShowsTheConfirmationDialog() {
        val main = openProfile()
        val section = main.section(R.id.fragmentContactInfoContainerView)
        waitFor { main.field("Email address")?.takeIf { it.text.toString() == "customer@example.com" } }!!.setText("sam@example.com")
        waitFor { section.findViewById<View>(R.id.saveButtonsEmail).takeIf { it.isShown } }.findViewById<View>(R.id.saveButton).performClick()
        // The latest dialog Robolectric recorded, once showing; its standard message view holds
        // the text.
        val message = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message) }
        // The expected text is built from the same string resource with the new email, so only the
        // substitution is tested, not the wording.
        assertEquals(main.getString(R.string.message_email_verification, "sam@example.com"), message.text.toString())
        // The new email is stored on the server as unverified.
        assertEquals("sam@example.com", backend.profile().emailUnverified)
    }

    @Test
    fun changingThePhoneNumberGoesThroughVerification() {
        val main = openProfile()
        val section = main.section(R.id.fragmentContactInfoContainerView)
        // Waits for the loaded number, then types a number in national form.
        waitFor { main.field("Phone number")?.takeIf { it.text.isNotEmpty() } }!!.setText("0612345678")
        waitFor { section.findViewById<View>(R.id.saveButtonsPhone).takeIf { it.isShown } }.findViewById<View>(R.id.saveButton).performClick()
        val verify = waitFor { main.shown<PhoneVerifyFragment>() }
        // The server already holds the number in international form with the +31 prefix before any
        // code is entered.
        assertEquals("+31612345678", backend.profile().phoneNumber)
        val code = DataBindingUtil.getBinding<PhoneVerifyBindingBase>(verify.requireView())!!
        // The code the server issued for that number is typed and submitted through the keyboard's
        // done action.
        code.codeInput.setText("${backend.smsCode("+31612345678")}")
        code.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Successful verification brings navigation back to the profile destination.
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.navigation_profile } }
        // Once used, the server no longer holds a code for that number.
        assertNull(backend.smsCode("+31612345678"))
    }

    @Test
    fun aNumberThatAnotherPrefixMakesInvalidShowsItsErrorAndIsNotSaved() {
        val main = openProfile()
        val section = main.section(R.id.fragmentContactInfoContainerView)
        val phone = waitFor { main.field("Phone number")?.takeIf { it.text.isNotEmpty() } }
        phone.setText("0612345678")
        // Switching the prefix to +32 makes the same digits invalid. The item is picked by its
        // title ending, and single fails if none or several match.
        main.findViewById<View>(R.id.tvPhoneExtensionSelector).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.single { it.title.endsWith("(+32)") }.itemId, 0)
        waitFor { section.findViewById<View>(R.id.saveButtonsPhone).takeIf { it.isShown } }.findViewById<View>(R.id.saveButton).performClick()
        waitFor { (phone.parent.parent as TextInputLayout).error?.toString()?.takeIf { it == "This phone number is not valid." } }
        // The stored number stays the one the profile was loaded with.
        assertEquals("+31600000001", backend.profile().phoneNumber)
    }

    @Test
    fun theNightModeSettingChangesTheMode() {
        val main = openProfile()
        // Activities of earlier tests still hold AppCompat's delegates: the mode reaches only this one.
        @Suppress("UNCHECKED_CAST")
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<WeakReference<AppCompatDelegate>>)
            .removeAll { it.get() !== main.delegate }
        // Follow-system is the mode the @After hook restores, so it must be checked when the
        // section opens.
        main.section(R.id.profileNightModeExpandableSectionComponent)
        waitFor { main.findViewById<RadioButton>(R.id.followSystemOption)?.takeIf { it.isShown && it.isChecked } }
        main.findViewById<RadioButton>(R.id.darkOption).performClick()
        // The default mode is process-wide; after polling it, the stored preference is read
        // through the DataStore from the component's provider12.
        waitFor { AppCompatDelegate.getDefaultNightMode().takeIf { it == AppCompatDelegate.MODE_NIGHT_YES } }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, runBlocking { NightModePreferences(component.provider12.get() as DataStore<Preferences>).nightMode.first() })
    }

    @Test
    fun pickingTheOtherRegionSwitchesTheSettingsLogsOutAndRestartsTheApp() {
        val main = openProfile()
        // The account tab's language row (LANGUAGE_AND_REGION) opens it; that row is off in this build (languageEnabled).
        main.navController().navigate(R.id.languageRegionFragment)
        val screen = waitFor { main.shown<LanguageRegionFragment>() }
        // option_2 starts checked; clicking option_1 opens a confirmation dialog that is found by
        // its fragment tag.
        waitFor { screen.requireView().findViewById<RadioButton>(R.id.option_2).takeIf { it.isChecked } }
        screen.requireView().findViewById<RadioButton>(R.id.option_1).performClick()
        val dialog = waitFor { (screen.childFragmentManager.findFragmentByTag("region_dialog") as DialogFragment?)?.dialog?.takeIf { it.isShowing } } as AlertDialog
        val exits = AtomicInteger()
        // The app restarts by ending its process: the exit is counted and refused here.
        System.setSecurityManager(object : SecurityManager() {
            // Both permission checks are left empty, so everything except exiting stays allowed
            // while this manager is installed.
            override fun checkPermission(perm: Permission?) {}
            override fun checkPermission(perm: Permission?, context: Any?) {}
            // Each exit attempt is counted and thrown back, so the process keeps running and the
            // assertions below can run.
            override fun checkExit(status: Int) { exits.incrementAndGet(); throw SecurityException("exit") }
        })
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // idleFor can rethrow the SecurityException from the refused exit, hence runCatching;
            // polling ends once at least one exit was counted.
            waitFor { runCatching { idleFor(10) }; exits.get().takeIf { it > 0 } }
        } finally {
            // Cleared in finally, so the manager is gone even if the wait fails.
            System.setSecurityManager(null)
        }
        // After the restart path, the settings report the secondary brand, the session is gone and
        // the relaunch intent clears the task.
        assertEquals(true, runBlocking { (component.provider15.get() as SettingsStorage).isSecondaryBrand() })
        assertEquals(false, runBlocking { component.user().isUserLoggedIn() })
        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Masking with the flag checks that this bit is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    @Test
    fun privacyAndTermsRowsOpenTheirPages() {
        val main = openProfile()
        // Going up from the profile returns to the account tab, where accountRow looks for its
        // rows.
        main.navController().navigateUp()
        waitFor { accountRow(main, R.id.privacyAndTermsItem) }.performClick()
        val screen = waitFor { main.shown<PrivacyAndTermsFragment>() }
        screen.requireView().findViewById<View>(R.id.generalTermsLink).performClick()
        // Each link starts an external activity whose data URL must sit under the server's base
        // URL.
        assertEquals("${backend.url}/info/terms", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        screen.requireView().findViewById<View>(R.id.privacyStatementText).performClick()
        assertEquals("${backend.url}/info/privacy", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun deleteAccountNoClosesTheSheetAndYesOpensTheForm() {
        val main = openProfile()
        main.navController().navigate(R.id.deleteAccountFragment)
        // The delete-account destination shows as a dialog. Its close image must return to the
        // profile, and its main button must open the form in an external viewer.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.closeImage).performClick()
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.navigation_profile } }
        main.navController().navigate(R.id.deleteAccountFragment)
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.button).performClick()
        val form = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Action and data are compared as a pair, so a mismatch shows both.
        assertEquals(Intent.ACTION_VIEW to "https://privacy-portal.example/webform/FORM_ID/FORM_VERSION_ID", form.action to form.dataString)
        waitFor { main.navController().currentDestination?.id?.takeIf { it == R.id.navigation_profile } }
    }

    @Test
    fun logOutOnTheAccountTabShowsTheLoginEntryAndClearsTheFavorites() {
        // The favourite is added on the server before login, so the repository has it once the
        // customer is logged in.
        backend.addFavorite("1002")
        val main = openProfile()
        val favorites = component.provider13.get() as FavoritesRepository
        // Read with both flags true before logout and with both false after; the set must go from
        // that one ID to empty.
        assertEquals(setOf("1002"), runBlocking { favorites.getFavoriteErpIds(true, true).first() })
        main.navController().navigateUp()
        waitFor { accountRow(main, R.id.logoutItem) }.performClick()
        // The primary list button showing on the account tab marks the logged-out layout.
        waitFor { accountRow(main, R.id.buttonListPrimary) }
        assertEquals(false, runBlocking { component.user().isUserLoggedIn() })
        assertEquals(emptySet<String>(), runBlocking { favorites.getFavoriteErpIds(false, false).first() })
    }

    @Test
    fun customerServiceOffersTheChatWhichOpensTheConversations() {
        val main = openProfile()
        main.navController().navigateUp()
        waitFor { accountRow(main, R.id.customerServiceItem) }.performClick()
        val screen = waitFor { main.shown<CustomerServiceFragment>() }
        waitFor { screen.requireView().findViewById<View>(R.id.tvChat).takeIf { it.isShown } }.performClick()
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Only the target class of the started intent is checked here; the activity is then built
        // from that intent to see it finish.
        assertEquals(CustomerServiceLiveChatActivity::class.java.name, chat.component?.className)
        // Freshchat's conversations are its own screen: the chat activity hands over to it and closes.
        assertTrue(Robolectric.buildActivity(CustomerServiceLiveChatActivity::class.java, chat).create().get().isFinishing)
    }

    @Test
    fun customerServiceMailOpensTheCustomersOwnSupportPageAndFaqTheServicePage() {
        val main = openProfile()
        main.navController().navigateUp()
        waitFor { accountRow(main, R.id.customerServiceItem) }.performClick()
        waitFor { main.shown<CustomerServiceFragment>() }.requireView().findViewById<View>(R.id.tvMail).performClick()
        // Robolectric's WebView shadow records the last loaded URL, which must carry the server's
        // customer ID as a query parameter.
        val support = waitFor(tick = 20) { main.shown<WebFragment>() }.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("${backend.url}/customer-service?customerId=${backend.customerId}", shadowOf(support).lastLoadedUrl)
        main.navController().navigateUp()
        // After going back, the wait needs the fragment's view, since the FAQ row is read from it.
        waitFor { main.shown<CustomerServiceFragment>()?.view }.findViewById<View>(R.id.tvFaq).performClick()
        val faq = waitFor(tick = 20) { main.shown<WebFragment>() }.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("${backend.url}/service", shadowOf(faq).lastLoadedUrl)
    }

    /**
     * Restores the process-wide default night mode that theNightModeSettingChangesTheMode changes.
     */
    @After
    fun followTheSystemAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun openProfile(): MainActivity {
        // Logs in through the app component before starting the activity, then waits until the
        // profile's scroll view is shown.
        runBlocking { component.user().login("customer@example.com", "secret123", "") }
        val main = startMain()
        main.navController().navigate(R.id.nav_graph_profile)
        waitFor { main.findViewById<View>(R.id.scrollView)?.takeIf { it.isShown } }
        return main
    }

    /** The account tab's row (or button) with [id], scrolling its list to it. */
    private fun accountRow(main: MainActivity, id: Int): View? {
        // Selects the account tab only when another tab is selected.
        if (main.binding.bottomNavigationView.selectedItemId != R.id.navigation_my_brasario) main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        // Returns null while the account fragment is not shown, so waitFor retries.
        val account = main.shown<AccountFragment>() ?: return null
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(account.requireView())!!.recyclerView
        list.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
        // If the row is not laid out, scrolls half a list height down, or back to the top once the
        // end is reached, so repeated polls sweep the whole list.
        if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
        return list.findViewById<View>(id)?.takeIf { it.isShown }
    }

    /** Opens the profile section [id] by its header, as the customer does. */
    private fun MainActivity.section(id: Int): View =
        findViewById<View>(id).also { it.findViewById<View>(R.id.headerDetailContainer).performClick() }

    /**
     * Goes from the primary navigation fragment to its single child and then to that child's
     * address fragment; single throws if the host holds more than one fragment.
     */
    private fun MainActivity.addressForm(): AddressFragment = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single()
        .childFragmentManager.findFragmentById(R.id.addressFragment) as AddressFragment

    /**
     * The hint is compared exactly, and the first EditText in depth-first order with that hint is
     * returned.
     */
    private fun MainActivity.field(hint: String): EditText? = window.decorView.find { it is EditText && it.hint?.toString() == hint } as EditText?

    private fun MainActivity.switch(text: String): CompoundButton? = window.decorView.find { it is CompoundButton && it.text.toString() == text } as CompoundButton?

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Pre-order, depth-first search: the first match in child order wins, and null comes back when
     * nothing matches.
     */
    private fun View.find(match: (View) -> Boolean): View? {
        if (match(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(match)?.let { return it }
        return null
    }
}
