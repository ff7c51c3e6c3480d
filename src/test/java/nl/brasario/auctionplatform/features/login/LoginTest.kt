/*
 * Runs the login, registration, phone verification, magic link and password reset flows end to end
 * under Robolectric, against a local BackendServer. The tests both seed that server (addUser,
 * sendMagicLink, sendResetMail, smsCodeLifetime) and inspect it (user, smsCode, magicLinkToken,
 * resetToken). Most tests begin in openLogin, which points the app at the development endpoint,
 * opens the account tab and taps the login button. They then call enterEmail and, for an address
 * the backend does not know, register. Each step polls with waitFor for a fragment, a binding or a
 * view with the expected text, so the test moves on only once the asynchronous UI has caught up.
 */
package nl.brasario.auctionplatform.features.login

import android.text.Spanned
import android.text.style.ClickableSpan
import nl.brasario.auctionplatform.features.phoneverify.changephonenumber.ChangePhoneNumberSheet
import app.ui.binding2.CompleteYourProfileBinding
import app.ui.binding2.ForgotPasswordBaseBinding
import backend.StandInUser
import nl.brasario.auctionplatform.features.category.presentation.CategoryFragment
import nl.brasario.auctionplatform.features.completeyourprofile.presentation.CompleteProfilePhoneNumberExistSheet
import nl.brasario.auctionplatform.features.completeyourprofile.presentation.CompleteProfileSheet
import nl.brasario.auctionplatform.features.login.accountwelcome.AccountWelcomeFragment
import nl.brasario.auctionplatform.features.registration.magiclink.RegistrationMagicLinkFragment
import org.junit.Assert.assertNotNull
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import app.ui.binding2.PasswordFormBinding
import app.ui.binding2.PasswordFormBinding2
import app.ui.binding2.PhoneVerifyBindingBase
import app.ui.binding2.ToolbarBindingBase
import backend.BackendServer
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.login.magiclink.presentation.MagicLinkConfirmDialog
import nl.brasario.auctionplatform.features.login.password.presentation.PasswordFragment
import nl.brasario.auctionplatform.features.login.presentation.LoginFragment
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyFragment
import nl.brasario.auctionplatform.features.registration.phonenumberexist.PhoneNumberExistDialog
import nl.brasario.auctionplatform.features.registration.presentation.RegistrationFragment
import nl.brasario.auctionplatform.features.resetpassword.presentation.ResetPasswordFragment
import nl.brasario.auctionplatform.routing.MagicLinkDeeplink
import nl.brasario.auctionplatform.routing.ResetPasswordDeeplink
import nl.brasario.auctionplatform.testing.AppLaunch
import nl.brasario.auctionplatform.testing.AppLaunch.navController
import nl.brasario.auctionplatform.testing.AppLaunch.recreated
import nl.brasario.auctionplatform.testing.AppLaunch.startMain
import nl.brasario.auctionplatform.testing.AppLaunch.shown
import nl.brasario.auctionplatform.testing.AppLaunch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/**
 * Login from the account tab: the email step, then the password or, for a new address, registration
 * and phone verification; magic login links and password reset links handed to the app.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A new server is built for each test instance. The endpoint property is set at construction,
     * before any activity starts.
     */
    private val backend = BackendServer().start().also { System.setProperty("auctionplatform.endpoint", it.url) }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun knownEmailLogsInWithItsPassword() {
        val main = openLogin()
        enterEmail(main, "customer@example.com")
        // A known address leads to the password step rather than to registration.
        val password = waitFor(tick = 20) { main.shown<PasswordFragment>() }
        // The binding is read from the fragment's root view. The !! requires that the view was
        // inflated through data binding.
        val binding = DataBindingUtil.getBinding<PasswordFormBinding2>(password.requireView())!!

        binding.passwordInput.setText("wrong-password")
        binding.submitButton.performClick()
        // The wrong password must first show its error on the layout. The second submit on the
        // same form then goes through.
        assertEquals("The email address or password is not correct.", waitFor(tick = 20) { binding.passwordLayout.error?.toString() })

        binding.passwordInput.setText("secret123")
        binding.submitButton.performClick()
        val account = waitFor(tick = 20) { main.shown<AccountFragment>() }
        // The list comes back scrolled to where the login button was; the header with the user is at the top.
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(account.requireView())!!.recyclerView
        // The scroll is repeated on every poll until the header row showing the email and (c-1)
        // has been laid out and matched.
        waitFor(tick = 20) { list.scrollToPosition(0); list.findText("customer@example.com (c-1)") }
    }

    @Test
    fun unknownEmailRegistersAndVerifiesThePhone() {
        val main = openLogin()
        enterEmail(main, "nina@example.com")
        register(main, "0612345678")

        val verify = waitFor(tick = 20) { main.shown<PhoneVerifyFragment>() }
        // Registration has already created the account on the backend. The first name comes from
        // the value register types into emailInput.
        assertEquals("Nina", backend.user("nina@example.com")?.firstName)
        // An SMS broadcast from a sender without the retriever's permission opens no consent screen.
        main.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("consent")),
        )
        // Running the pending main-looper tasks delivers the broadcast before the check that no
        // activity was started for a result.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(main).nextStartedActivityForResult?.intent?.action)
        val code = DataBindingUtil.getBinding<PhoneVerifyBindingBase>(verify.requireView())!!
        // The code the backend recorded is looked up under +31612345678, the international form of
        // the 0612345678 typed at registration.
        val sent = backend.smsCode("+31612345678")!!
        // Picks a code that cannot match the sent one: if the sent code is 1111 it types 2222, and
        // otherwise it types 1111.
        code.codeInput.setText(if (sent == 1111) "2222" else "1111")
        // takeIf skips an empty title, so the wait ends only once the wrong-code message is shown.
        assertEquals(verify.getString(R.string.phoneverify_error_wrong_code), waitFor(tick = 20) { code.titleView.text?.toString()?.takeIf { it.isNotEmpty() } })

        code.codeInput.setText("$sent")
        // With the right code in place, the keyboard's done action submits it.
        code.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor(tick = 20) { main.shown<AccountFragment>() }
        assertEquals(true, backend.user("nina@example.com")?.phoneVerified)
    }

    @Test
    fun anExpiredCodeEnablesResend() {
        // A zero lifetime makes every sent code already expired, so even the correct code is
        // refused.
        backend.smsCodeLifetime = Duration.ZERO
        val main = openLogin()
        enterEmail(main, "nina@example.com")
        register(main, "0612345678")
        val verify = waitFor(tick = 20) { main.shown<PhoneVerifyFragment>() }
        val code = DataBindingUtil.getBinding<PhoneVerifyBindingBase>(verify.requireView())!!
        // Resend starts disabled while the first code is still pending.
        assertEquals(false, code.tertiaryButton.isEnabled)
        val first = backend.smsCode("+31612345678")!!

        // The correct but expired code gets the no-code-received message, not the wrong-code one.
        code.codeInput.setText("$first")
        assertEquals(verify.getString(R.string.phoneverify_error_no_code_received), waitFor(tick = 20) { code.titleView.text?.toString()?.takeIf { it.isNotEmpty() } })
        waitFor(tick = 20) { code.tertiaryButton.takeIf { it.isEnabled } }.performClick()
        // Resend worked once the backend holds a code for the number that differs from the first.
        waitFor(tick = 20) { backend.smsCode("+31612345678")?.takeIf { it != first } }
    }

    @Test
    fun registrationShowsTheEmptyFieldError() {
        val main = openLogin()
        enterEmail(main, "nina@example.com")
        val registration = waitFor(tick = 20) { main.shown<RegistrationFragment>() }
        registration.binding.confirmPasswordInput.setText("de Vries")
        // The text is set and then cleared, so the field has been edited and is now empty when
        // validation runs.
        registration.binding.confirmPasswordInput.setText("")
        assertEquals(registration.getString(R.string.inputAccountTextFieldEmptyErrorMessage), waitFor(tick = 20) { registration.binding.confirmPasswordLayout.error?.toString() })
        // While a field is empty, submit stays disabled.
        assertEquals(false, registration.binding.submitButton.isEnabled)
    }

    @Test
    fun aPhoneNumberInUseShowsItsSheet() {
        val main = openLogin()
        enterEmail(main, "nina@example.com")
        // 0600000001 belongs to an existing account, and the sheet shows that account's email in
        // masked form.
        register(main, "0600000001")

        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The sheet is a dialog fragment among the nav host children, and its view is polled until
        // it exists.
        val sheet = waitFor(tick = 20) { navHost.childFragmentManager.fragments.filterIsInstance<PhoneNumberExistDialog>().firstOrNull()?.view }
        waitFor(tick = 20) { sheet.findText("The phone number 31600000001 is already linked to the account c******r@example.com.") }
        // No account is created for the new address when the number is taken.
        assertEquals(null, backend.user("nina@example.com"))
    }

    @Test
    fun anUnreadablePhoneNumberShowsTheRegistrationsPhoneError() {
        val main = openLogin()
        enterEmail(main, "nina@example.com")
        // "*#" cannot be read as a phone number.
        register(main, "*#")
        // The error appears in a plain dialog, found as ShadowDialog's latest dialog that is
        // showing, through its system message view.
        val message = waitFor(tick = 20) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message) }
        assertEquals(main.getString(R.string.registrationPhoneError), message.text.toString())
        assertEquals(null, backend.user("nina@example.com"))
    }

    @Test
    fun aMagicLinkLogsInOnce() {
        backend.sendMagicLink("customer@example.com")
        // The backend issues a token for the address, and the test passes it in the deeplink as an
        // opened link would.
        val token = backend.magicLinkToken("customer@example.com")!!
        startMain { it.putExtra("deeplink", MagicLinkDeeplink(null, token, null)) }
        // Each poll calls the suspend isUserLoggedIn through runBlocking, and takeIf keeps polling
        // while it is false.
        waitFor(tick = 20) { runBlocking { AppLaunch.component.user().isUserLoggedIn() }.takeIf { it } }
        // The login consumes the token, so the backend no longer holds one for the address.
        assertEquals(null, backend.magicLinkToken("customer@example.com"))
    }

    @Test
    fun aUsedMagicLinkShowsTheError() {
        // used-token was never issued by the backend, so the confirm dialog shows the expired
        // text.
        val main = startMain { it.putExtra("deeplink", MagicLinkDeeplink(null, "used-token", null)) }
        val expired = main.getString(R.string.a11y_magic_link_expired)
        // A dialog fragment draws in its own window, so the text is searched from the dialog
        // window's decor view.
        waitFor(tick = 20) { main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<MagicLinkConfirmDialog>().firstOrNull()?.dialog?.window?.decorView?.findText(expired) }
        assertEquals(false, runBlocking { AppLaunch.component.user().isUserLoggedIn() })
    }

    @Test
    fun aResetLinkTakesANewPasswordThatMeetsTheRules() {
        backend.sendResetMail("customer@example.com")
        val token = backend.resetToken("customer@example.com")!!
        val main = startMain { it.putExtra("deeplink", ResetPasswordDeeplink(null, token)) }
        val reset = waitFor(tick = 20) { main.shown<ResetPasswordFragment>() }
        val form = DataBindingUtil.getBinding<PasswordFormBinding>(reset.requireView())!!
        // passwordInput is a container here. The EditText and the TextInputLayout are found inside
        // it with descendant.
        val field = form.passwordInput.descendant<EditText>()!!

        // "short" breaks the password rules, so the rules message appears and submit stays
        // disabled.
        field.setText("short")
        assertEquals(reset.getString(R.string.password_should_contain), waitFor(tick = 20) { form.passwordInput.descendant<TextInputLayout>()!!.error?.toString() })
        assertEquals(false, form.submitButton.isEnabled)

        field.setText("Better-Secret1")
        waitFor(tick = 20) { form.submitButton.takeIf { it.isEnabled } }.performClick()
        // After the reset, the app lands on home with the user logged in. The backend now stores
        // the new password.
        waitFor(tick = 20) { main.navController().currentDestination?.id?.takeIf { it == R.id.navigation_home } }
        assertEquals("Better-Secret1", backend.user("customer@example.com")!!.password)
        assertEquals(true, runBlocking { AppLaunch.component.user().isUserLoggedIn() })
    }

    @Test
    fun forgotPasswordMailsTheResetLink() {
        val main = openLogin()
        enterEmail(main, "customer@example.com")
        val password = waitFor(tick = 20) { main.shown<PasswordFragment>() }
        password.requireView().findViewById<View>(R.id.forgotPasswordButton).performClick()

        // The sheet is found by its binding type: the first nav host child whose view has a
        // ForgotPasswordBaseBinding.
        val sheet = waitFor(tick = 20) { main.navHostChildren().firstNotNullOfOrNull { it.view?.let { view -> DataBindingUtil.getBinding<ViewDataBinding>(view) as? ForgotPasswordBaseBinding } } }
        // The address from the email step is filled in already.
        assertEquals("customer@example.com", sheet.emailInput.text.toString())
        waitFor(tick = 20) { sheet.submitButton.takeIf { it.isEnabled } }.performClick()
        waitFor(tick = 20) { sheet.messageText.takeIf { it.isShown } }
        assertEquals(main.getString(R.string.res_reset_password_description, "customer@example.com"), sheet.messageText.text.toString())
        assertNotNull(backend.resetToken("customer@example.com"))
        // Back to log in: the email step again.
        sheet.primaryButton.performClick()
        waitFor(tick = 20) { main.shown<LoginFragment>() }
    }

    @Test
    fun phoneVerificationOfACompleteAccountShowsTheWelcome() {
        val main = openLogin()
        enterEmail(main, "nina@example.com")
        register(main, "0612345678")
        waitFor(tick = 20) { main.shown<PhoneVerifyFragment>() }
        // The number is verified meanwhile (the link in the text message); the screen, made anew, finds the account complete.
        backend.user("nina@example.com")!!.phoneVerified = true
        // recreated returns the new activity instance, and every later lookup must use it.
        val again = main.recreated()

        val welcome = waitFor(tick = 20) { again.shown<AccountWelcomeFragment>() }
        welcome.binding.btnAllAuctions.performClick()
        waitFor(tick = 20) { again.shown<CategoryFragment>() }
    }

    @Test
    fun theLoginToTheAccountWithThePhoneNumberMailsItsLoginLink() {
        // c-2 has no phone number, and c-3 already holds +31612345678.
        backend.addUser(StandInUser("c-2", "nophone@example.com", "secret123", "Kim", "de Vries"))
        backend.addUser(StandInUser("c-3", "owner@example.com", "secret123", "Lou", "Bakker", "+31612345678"))
        // c-2 is logged in directly through the user component, skipping the login screens.
        runBlocking { AppLaunch.component.user().login("nophone@example.com", "secret123", "") }
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(waitFor(tick = 20) { main.shown<AccountFragment>() }.requireView())!!.recyclerView
        waitFor(tick = 20) {
            // Until the profile row is laid out, each poll scrolls down by half the list's height,
            // or back to the top once it cannot scroll further, and yields null so waitFor tries
            // again.
            list.findViewById<View>(R.id.profileItem) ?: null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
        }.performClick()
        val sheet = waitFor(tick = 20) { main.navHostChildren().filterIsInstance<CompleteProfileSheet>().firstOrNull()?.view }
        val form = DataBindingUtil.getBinding<CompleteYourProfileBinding>(sheet)!!
        // The number is typed only once the input is shown, the extension selector has text and no
        // bindings are pending, so the form has settled first.
        waitFor(tick = 20) { form.phoneInput.takeIf { it.isShown && sheet.findViewById<TextView>(R.id.tvPhoneExtensionSelector).text.isNotEmpty() && !form.hasPendingBindings() } }.setText("0612345678")
        waitFor(tick = 20) { form.saveButton.takeIf { it.isEnabled } }.performClick()
        // Saving a number that c-3 holds opens the number-exists sheet instead of saving.
        val exists = waitFor(tick = 20) { main.navHostChildren().filterIsInstance<CompleteProfilePhoneNumberExistSheet>().firstOrNull()?.dialog?.takeIf { it.isShowing } }
        // The negative button leads to the magic link screen for the account that holds the
        // number.
        exists.window!!.decorView.findViewById<View>(R.id.phoneNumberExistNegativeButton).performClick()

        val screen = waitFor(tick = 20) { main.shown<RegistrationMagicLinkFragment>() }
        val sent = main.getString(R.string.snackbar_forgot_password_success, "o***r@example.com")
        waitFor(tick = 20) { screen.binding.messageText.text?.toString()?.takeIf { it == sent } }
        assertNotNull(backend.magicLinkToken("owner@example.com"))
    }

    @Test
    fun phoneVerificationChangesTheNumberAndVerifiesTheNewOne() {
        val main = openLogin()
        enterEmail(main, "nina@example.com")
        register(main, "0612345678")
        val verify = waitFor(tick = 20) { main.shown<PhoneVerifyFragment>() }
        val message = DataBindingUtil.getBinding<PhoneVerifyBindingBase>(verify.requireView())!!.messageView
        // The underlined "change number" at the end of the message.
        (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(message)

        // Waits until the sheet has a view, then, on the next line, until the input shows the
        // current number before replacing it.
        val sheet = waitFor(tick = 20) { main.navHostChildren().filterIsInstance<ChangePhoneNumberSheet>().firstOrNull()?.takeIf { it.view != null } }
        waitFor(tick = 20) { sheet.binding.phoneNumberInput.takeIf { it.text?.isNotEmpty() == true } }.setText("0687654321")
        waitFor(tick = 20) { sheet.binding.continueButton.takeIf { it.isEnabled } }.performClick()

        // A new PhoneVerifyFragment instance appears for the new number, and the identity check
        // skips the old one.
        val again = waitFor(tick = 20) { main.shown<PhoneVerifyFragment>()?.takeIf { it !== verify } }
        val code = DataBindingUtil.getBinding<PhoneVerifyBindingBase>(again.requireView())!!
        // The code is looked up under +31687654321, the international form of the 0687654321 typed
        // in the sheet.
        code.codeInput.setText("${backend.smsCode("+31687654321")!!}")
        code.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor(tick = 20) { main.shown<AccountFragment>() }
        assertEquals(true, backend.user("nina@example.com")?.phoneVerified)
    }

    /**
     * Dialogs and sheets opened by navigation sit among these fragments. The !! requires the nav
     * host to be present.
     */
    private fun MainActivity.navHostChildren(): List<Fragment> =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments

    /** The stand-in checks no captcha: the app is pointed at a development environment, as its test screen does. */
    private fun openLogin(): MainActivity {
        // A DEV-type custom endpoint is what the app's test screen selects.
        val development = HammerCustomEP(environmentType = HammerCustomEP.EnvironmentType.DEV)
        // The app then talks to the development environment's address, which this machine's stand-in serves.
        System.setProperty("auctionplatform.endpoint.${development.getUrl()}", backend.url)
        // The setting is saved before startMain, so the app starts against the development
        // environment.
        runBlocking { AppComponent.createSettingsUpdater(AppLaunch.component).setCustomEP(development) }
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.navigation_my_brasario
        val account = waitFor(tick = 20) { main.shown<AccountFragment>() }
        // The login button is below the settings rows.
        val list = DataBindingUtil.getBinding<ToolbarBindingBase>(account.requireView())!!.recyclerView
        waitFor(tick = 20) {
            // Scrolls to the last item on each poll, since the login button's row is found only
            // once it has been laid out.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.findViewById<View>(R.id.buttonListPrimary)
        }.performClick()
        return main
    }

    private fun enterEmail(main: MainActivity, email: String) {
        val login = waitFor(tick = 20) { main.shown<LoginFragment>() }
        login.binding.inputField.setText(email)
        // fourthButton submits the address. The next screen depends on whether the backend knows
        // it.
        login.binding.fourthButton.performClick()
    }

    /** Fills the registration form with a valid name and password and [phone], and submits it. */
    private fun register(main: MainActivity, phone: String) {
        val form = waitFor(tick = 20) { main.shown<RegistrationFragment>() }.binding
        // The fields are filled through the binding names as they stand. The first value becomes
        // the first name, as unknownEmailRegistersAndVerifiesThePhone checks.
        form.emailInput.setText("Nina")
        form.confirmPasswordInput.setText("de Vries")
        form.passwordInput.setText(phone)
        // The password is set on passwordComponent directly rather than typed. Submit is pressed
        // once validation enables it.
        form.passwordComponent.password = "Secret-123"
        waitFor(tick = 20) { form.submitButton.takeIf { it.isEnabled } }.performClick()
    }

    /**
     * Returns the first view of type T in a depth-first walk that includes this view itself.
     */
    private inline fun <reified T : View> View.descendant(): T? = descendants().filterIsInstance<T>().firstOrNull()

    /**
     * Builds the whole subtree as a list, with this view first and then each child's subtree in
     * order.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()

    /**
     * Depth-first search for a TextView whose whole text equals the argument. It returns null when
     * nothing matches, which keeps waitFor polling.
     */
    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }
}
