/*
 * Shows a bottom sheet for requesting a password reset, prefilled with the email from the
 * navigation arguments. The view model comes from the app graph's factory when the host supports
 * it. The binding is inflated in onCreateView and then wired to the view model and click handlers
 * in onViewCreated. Submitting goes through ResetPasswordClickListener, which reads the email the
 * sheet stored in the view model.
 */
package nl.brasario.auctionplatform.features.forgotpassword.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory2
import dagger.hilt.internal.GeneratedComponentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding2.ForgotPasswordBaseBinding
import app.ui.binding2.ForgotPasswordBinding
import sheets.BaseBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import forgotpassword.ForgotPasswordSheetArgs
import nl.brasario.auctionplatform.R

@AndroidEntryPoint
internal class ForgotPasswordSheet : BaseBottomSheetFragment() {

    private val navArgs: ForgotPasswordSheetArgs by navArgs()
    val viewModel: ForgotPasswordViewModel by viewModels()
    private lateinit var binding: ForgotPasswordBaseBinding

    /** Hosted by an activity of the app's dependency graph, the sheet gets its view model from the graph's factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val host = activity
            // Both checks must pass to use the graph's factory; otherwise the default factory is
            // used unchanged.
            return if (host is ComponentActivity && host is GeneratedComponentManager<*>) {
                ViewModelFactory2.create(host, super.defaultViewModelProviderFactory)
            } else {
                super.defaultViewModelProviderFactory
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ForgotPasswordBaseBinding.inflate(inflater, container, false)
        // Lets data-bound layout expressions observe LiveData only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ForgotPasswordBinding).viewModel = viewModel

        binding.icon.setOnClickListener { dismiss() }
        binding.submitButton.setOnClickListener(ResetPasswordClickListener(this))
        binding.secondaryButton.setOnClickListener { dismiss() }
        binding.primaryButton.setOnClickListener {
            dismiss()
            // The sheet is dismissed first, then the same nav controller moves to the login sheet.
            findNavController().navigate(ForgotPasswordSheetDirections.actionForgotPasswordSheetToLoginSheet())
        }

        viewModel.emailLiveData.observe(viewLifecycleOwner) {
            binding.messageText.text = getString(R.string.res_reset_password_description, it)
        }

        // Setting the value after the observer is registered fills the description text; a null
        // email argument becomes an empty string.
        viewModel.emailLiveData.value = navArgs.email.orEmpty()
    }
}
