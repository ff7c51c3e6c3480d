/*
 * Tests the complete-your-profile sheet opened from the account tab's profile row. openSheet adds
 * a customer to the test backend, logs in through the app's user component, starts the main
 * activity, scrolls to the profile row and waits until the sheet's form is bound. savePhoneNumber
 * then types a number and saves. Each test checks what the backend stored or texted and which
 * fragment the nav host shows next. The activity is kept in a field so the After hook can finish
 * it before stopping the backend.
 */
package nl.brasario.auctionplatform.features.completeyourprofile

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding2.CompleteYourProfileBinding
import app.ui.binding2.ToolbarBindingBase
import backend.BackendServer
import backend.StandInUser
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.completeyourprofile.presentation.CompleteProfilePhoneNumberExistSheet
import nl.brasario.auctionplatform.features.completeyourprofile.presentation.CompleteProfileSheet
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyFragment
import nl.brasario.auctionplatform.testing.AppLaunch.component
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Complete your profile, from the account tab's profile row of a customer without a phone number. */
@RunWith(RobolectricTestRunner::class)
class CompleteProfileTest {
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }
    /**
     * Set by openSheet; stays null when a test fails before the activity starts, hence the safe
     * call in stop.
     */
    private var main: MainActivity? = null

    @After
    fun stop() {
        // A destroyed activity is not finished a second time.
        main?.let { if (!it.isDestroyed) it.finish() }
        backend.stop()
    }

    @Test
    fun aNumberOfAnotherAccountShowsThePhoneNumberExistsSheetAndKeepingItSavesIt() {
        // A second account already holds "+31612345678", which is the number typed below in
        // international form.
        backend.addUser(StandInUser("c-3", "owner@example.com", "secret123", "Lou", "Bakker", "+31612345678"))
        val main = savePhoneNumber("0612345678")

        // The sheet counts only once its dialog is showing, not merely added.
        val exists = waitFor(tick = 20) { main.navHostChild<CompleteProfilePhoneNumberExistSheet>()?.dialog?.takeIf { it.isShowing } }
        val message = exists.window!!.decorView.findViewById<TextView>(R.id.phoneNumberExistMessage).text.toString()
        assertEquals("This phone number is already linked to the account o***r@example.com.", message)

        // Keeping the number saves it; the backend then holds it with +31 in place of the leading
        // 0.
        exists.window!!.decorView.findViewById<Button>(R.id.phoneNumberExistPositiveButton).performClick()
        waitFor(tick = 20) { backend.profile().phoneNumber.takeIf { it.isNotEmpty() } }
        assertEquals("+31612345678", backend.profile().phoneNumber)

        // The code is texted to the number, and phone verification asks for it.
        val verify = waitFor(tick = 20) { main.shown<PhoneVerifyFragment>() }
        // Phone verification must target the saved number, a code must exist for it at the
        // backend, and the sheet must be gone.
        assertEquals("+31612345678", verify.viewModel.phoneNumber)
        assertNotNull(backend.smsCode("+31612345678"))
        assertNull(main.navHostChild<CompleteProfileSheet>())
    }

    @Test
    fun aNumberNoCodeCanBeTextedToOpensPhoneVerification() {
        // A landline: the number is saved, but the stand-in refuses to text it a code.
        val main = savePhoneNumber("0201234567")

        waitFor(tick = 20) { main.shown<PhoneVerifyFragment>() }
        // "0201234567" is stored as "+31201234567", the leading 0 replaced by +31.
        assertEquals("+31201234567", backend.profile().phoneNumber)
        assertNull(main.navHostChild<CompleteProfileSheet>())
    }

    @Test
    fun aCustomerWithoutANameFillsItInAndTheSheetCloses() {
        val (main, form) = openSheet(StandInUser("c-2", "noname@example.com", "secret123", "", "", "+31687654321"))
        waitFor(tick = 20) { form.firstNameInput.takeIf { it.isShown } }.setText("Kim")
        form.lastNameInput.setText("de Vries")
        // Save is clicked only once it is enabled, so the click is not lost on a disabled button.
        waitFor(tick = 20) { form.saveButton.takeIf { it.isEnabled } }.performClick()

        // Waits until the sheet has left the nav host; Unit is the non-null result that ends
        // waitFor.
        waitFor(tick = 20) { if (main.navHostChild<CompleteProfileSheet>() == null) Unit else null }
        assertEquals("Kim de Vries", backend.profile().run { "$firstName $lastName" })
    }

    /** Opens the sheet for the customer without a phone number and saves [number]. */
    private fun savePhoneNumber(number: String): MainActivity {
        val (main, form) = openSheet(StandInUser("c-2", "nophone@example.com", "secret123", "Kim", "de Vries"))
        waitFor(tick = 20) { form.phoneInput.takeIf { it.isShown } }.setText(number)
        waitFor(tick = 20) { form.saveButton.takeIf { it.isEnabled } }.performClick()
        return main
    }

    /** Logs [customer] in, opens the sheet from the account tab's profile row and waits until the form is filled from the customer. */
    private fun openSheet(customer: StandInUser): Pair<MainActivity, CompleteYourProfileBinding> {
        backend.addUser(customer)
        // Logs in through the app's user component before the activity starts.
        runBlocking { component.user().login(customer.email, customer.password, "") }
        // Kept in the field as well, for the After hook.
        val main = startMain().also { main = it }
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        // The account fragment's root is bound as ToolbarBindingBase, whose recyclerView holds the
        // account rows.
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(waitFor(tick = 20) { main.shown<AccountFragment>() }.requireView())!!.recyclerView
        waitFor(tick = 20) {
            // When the profile row is not laid out, the elvis runs the also block: it scrolls half
            // a list height down, or back to the top at the end, and yields null so that waitFor
            // tries again.
            list.findViewById<View>(R.id.profileItem) ?: null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
        }.performClick()

        val sheet = waitFor(tick = 20) { main.navHostChild<CompleteProfileSheet>()?.view }
        val form = DataBindingUtil.getBinding<CompleteYourProfileBinding>(sheet)!!
        // The form is filled from the customer (the extension from the region) before typing.
        waitFor(tick = 20) { form.takeIf { sheet.findViewById<TextView>(R.id.tvPhoneExtensionSelector).text.isNotEmpty() && !it.hasPendingBindings() } }
        return main to form
    }

    /**
     * Searches all child fragments of the nav host, not only the primary one, so sheets shown as
     * dialogs are found too.
     */
    private inline fun <reified T> MainActivity.navHostChild(): T? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
}
