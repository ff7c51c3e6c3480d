/*
 * Shows the password form for the address taken from the navigation arguments and binds its views
 * to PasswordViewModel. Typed text flows into passwordText. The Go key and the submit button log
 * in with the field's text, and the help button asks for another link. Cancel, and the view
 * model's navigation event after a successful login, both pop the back stack. The view model's
 * emailAddress is set here after the listeners are attached; they read it only when clicked.
 */
package nl.brasario.auctionplatform.features.login.password.presentation

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.PasswordFormBinding2
import events.ObserverWrapper
import jg.PasswordFragmentArgs
import navigation.NavigationHelper
import nl.brasario.auctionplatform.R
import uitext.FormattedResource

@AndroidEntryPoint
class PasswordFragment : BaseFragment(R.layout.fragment_password) {

    val viewModel: PasswordViewModel by viewModels()
    private val navArgs by navArgs<PasswordFragmentArgs>()
    private var magicLinkRequested = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()

        // This runs on every view creation, including after configuration changes, but the magic
        // link is requested only on the first one.
        val emailAddress = navArgs.mailAddress
        viewModel.emailAddress = emailAddress
        if (savedInstanceState == null && !magicLinkRequested) {
            viewModel.requestMagicLoginLink(emailAddress)
        }
        // The flag lives on the fragment, not the view. A fragment kept on the back stack gets a
        // new view with a null savedInstanceState, and the flag stops that from sending a second
        // link.
        magicLinkRequested = true

        // This resets the info text, with the address filled in, on every view creation.
        viewModel.errorMessage.value = FormattedResource(R.string.lbl_login_password_magiclink_info, emailAddress)
    }

    private fun initUi() {
        // bind attaches to the view the fragment already created. The !! throws if no binding can
        // be made for it.
        DataBindingUtil.bind<PasswordFormBinding2>(requireView())!!.apply {
            vm = this@PasswordFragment.viewModel
            // The bound live data (errors, the magic link state) update the views only with an owner.
            lifecycleOwner = viewLifecycleOwner
            passwordInput.doAfterTextChanged { viewModel.passwordText.value = it?.toString() }
            helpButton.setOnClickListener { viewModel.requestMagicLoginLink(viewModel.emailAddress) }
            // Returning true consumes the Go action so no default handling follows. Other IME
            // actions return false and are left to the system.
            passwordInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    viewModel.login(passwordInput.text.toString())
                    true
                } else {
                    false
                }
            }
            cancelButton.setOnClickListener {
                NavigationHelper.findNavController(this@PasswordFragment).popBackStack()
            }
            submitButton.setOnClickListener { viewModel.login(passwordInput.text.toString()) }
            // Forgot password: the sheet gets the address, as PasswordClickListener's last case has it.
            root.findViewById<View>(R.id.forgotPasswordButton).setOnClickListener {
                NavigationHelper.findNavController(this@PasswordFragment)
                    .navigate(R.id.forgotPasswordSheet, bundleOf("email" to navArgs.mailAddress))
            }
        }

        // Observing with the view's lifecycle removes the observer when the view is destroyed.
        // Only the arrival of an event matters, and its Unit payload is ignored.
        viewModel.navigationEvent.observe(viewLifecycleOwner, ObserverWrapper { _: Unit ->
            NavigationHelper.findNavController(this).popBackStack()
        })
    }
}
