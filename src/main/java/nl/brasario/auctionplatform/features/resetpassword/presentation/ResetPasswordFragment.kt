/*
 * Shows the reset-password screen and binds the password form to ResetPasswordViewModel. Each
 * validation callback copies the input into the view model. The submit button goes to
 * ResetPasswordClickListener and the back and help buttons to ResetPasswordNavigationListener. The
 * fragment reacts to messageState by showing a snackbar on error or popping the back stack on
 * success. The reset token from the navigation arguments is stored on the view model for the click
 * listener to read.
 */
package nl.brasario.auctionplatform.features.resetpassword.presentation

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.PasswordFormBinding
import nl.brasario.auctionplatform.R
import resetpassword.ResetPasswordFragmentArgs
import resetpassword.ResetPasswordNavigationListener
import resetpassword.ResetPasswordViewModel

@AndroidEntryPoint
class ResetPasswordFragment :
    BaseFragment(
        R.layout.fragment_reset_password,
    ) {
    /**
     * Public because ResetPasswordClickListener reads password, resetToken and repository through
     * it.
     */
    val viewModel: ResetPasswordViewModel by viewModels()
    private val args: ResetPasswordFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the view BaseFragment already inflated from fragment_reset_password. The !! throws
        // if that layout is not a data-binding layout.
        val binding = DataBindingUtil.bind<PasswordFormBinding>(requireView())!!
        binding.viewModel = viewModel
        // The submit button follows live data, bound only with an owner.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.passwordInput.apply {
            // Restores any password the view model kept across view recreation; a null value
            // becomes an empty field.
            password = viewModel.password.value ?: ""
            // Every validation result copies the current text and its validity into the view
            // model, so the click listener sees the latest input.
            setValidationListener { isValid ->
                viewModel.password.value = password
                viewModel.isValid.value = isValid
            }
        }

        val clickListener = ResetPasswordClickListener(this)
        binding.submitButton.setOnClickListener(clickListener)

        // One listener class for both buttons; the index selects the action.
        binding.backButton.setOnClickListener(ResetPasswordNavigationListener(this, 0))
        binding.helpButton.setOnClickListener(ResetPasswordNavigationListener(this, 1))

        viewModel.messageState.observe(this.viewLifecycleOwner) { messageState ->
            when (messageState) {
                // Nothing is shown for loading here; the click listener drives loadingIndicator
                // itself.
                MessageLoadingState -> Unit
                is MessageErrorState ->
                    Snackbar.make(binding.root, R.string.error, Snackbar.LENGTH_LONG)
                        .show()
                is MessageLoadedState<*> -> findNavController().popBackStack()
            }
        }

        // The click listener reads the token only at click time; if it is null or blank, a submit
        // click only logs and returns.
        viewModel.resetToken = args.token
    }
}
