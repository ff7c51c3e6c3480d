/*
 * Hosts the registration form. It wires the bound layout's inputs, check box and buttons to
 * listener objects that call back into its public viewModel, binding and picker. The view model is
 * shared across the login navigation graph. onCreate registers the phone hint result launcher
 * once. Each onViewCreated rebuilds the binding, picker and listeners for the new view, then loads
 * the saved phone extension and arms the phone hint on the password input.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import picker.ExtensionPicker
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.flow.HiltFragmentBase
import nl.brasario.auctionplatform.R
import app.registration.PhoneNumberResultHandler
import app.registration.RegistrationFragmentArgs
import app.ui.binding2.RegistrationFormBinding

class RegistrationFragment : HiltFragmentBase(2) {

    /**
     * Scoped to the navigation graph rather than this fragment, so form state lives on while other
     * destinations of that graph are on the back stack.
     */
    val viewModel: RegistrationViewModel by navGraphViewModels(R.id.loginNavigationGraph) { defaultViewModelProviderFactory }
    private val navArgs: RegistrationFragmentArgs by navArgs()
    lateinit var binding: RegistrationFormBinding

    /**
     * Made in onViewCreated, anchored to that view's selector, as the view is made anew on each
     * return; touching the picker earlier throws.
     */
    lateinit var extensionPicker: ExtensionPicker

    /**
     * Registered in onCreate because registerForActivityResult must run before the fragment
     * starts; PhoneHintFocusListener launches it later.
     */
    lateinit var phoneNumberHintIntentResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        phoneNumberHintIntentResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(),
                PhoneNumberResultHandler(this)
            )
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
		// Binds the view that is already inflated; the !! throws if that view has no data-binding
		// layout.
		binding = DataBindingUtil.bind(requireView())!!
		extensionPicker = ExtensionPicker(requireContext(), binding.tvPhoneExtensionSelector)
		binding.viewModel = viewModel
		// The field errors and the submit state are live data, bound only with an owner.
		binding.lifecycleOwner = viewLifecycleOwner

        val views = listOf(
            binding.emailInput,
            binding.confirmPasswordInput,
            binding.passwordInput,
            binding.tvPhoneExtensionSelector
        )
        // Each field gets its own watcher instance, all reporting to this fragment.
        views.forEach {
            it.addTextChangedListener(RegistrationTextWatcher(this))
        }
        binding.termsCheckBox.setOnClickListener(RegistrationClickListener(this, TERMS_CLICK))
        binding.submitButton.setOnClickListener(RegistrationClickListener(this, SUBMIT_CLICK))
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPhoneExtensionSelector.setOnClickListener(RegistrationClickListener(this, PHONE_PREFIX_CLICK))

        // The password component's verdict is stored as canSubmit, then the whole form is checked
        // again and published as isAllInputValidLiveData.
        binding.passwordComponent.setValidationListener {
            viewModel.canSubmit = it
            val values = viewModel.isFormValid()
            viewModel.isAllInputValidLiveData.value = values
        }

        // Tied to viewLifecycleOwner, so the observer is dropped with the view and not stacked on
        // each return.
        viewModel.phoneExtension.observe(viewLifecycleOwner) {
            binding.tvPhoneExtensionSelector.text = it.shortName
        }

        viewModel.mailAddress = navArgs.mailAddress

        // The extension observer above is already registered, so the loaded value reaches the
        // selector text.
        viewModel.loadPhoneExtensionFromDataStore()

        // Attached on every new view, because the listener clears itself after the first focus.
        binding.passwordInput.setOnFocusChangeListener(PhoneHintFocusListener(this))
	}
}
