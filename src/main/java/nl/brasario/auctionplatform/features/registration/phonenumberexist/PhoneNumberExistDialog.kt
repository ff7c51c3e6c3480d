/*
 * Shows a dialog when a phone number given at registration already belongs to an account. It
 * shares the RegistrationViewModel scoped to the login navigation graph, so the registration in
 * progress is kept, and loads its own view model with the phone number, email and tokenized email
 * from its navigation arguments. The three buttons continue registration without the phone check,
 * switch to login, or just close.
 */
package nl.brasario.auctionplatform.features.registration.phonenumberexist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import nl.brasario.auctionplatform.R
import bindings.DialogPhoneNumberExistBinding
import nl.brasario.auctionplatform.features.registration.presentation.RegistrationViewModel

@AndroidEntryPoint
class PhoneNumberExistDialog : DialogFragment() {

    /**
     * Scoped to the login graph so this is the same instance the registration screens use; that
     * graph must be on the back stack.
     */
    private val registrationViewModel by navGraphViewModels<RegistrationViewModel>(R.id.loginNavigationGraph) {
        defaultViewModelProviderFactory
    }
    private val phoneNumberExistViewModel: PhoneNumberExistViewModel by viewModels()

    private val navArgs by navArgs<PhoneNumberExistDialogArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<DialogPhoneNumberExistBinding>(inflater, R.layout.dialog_phone_number_exist, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.bind<DialogPhoneNumberExistBinding>(view)!!
        binding.viewModel = phoneNumberExistViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.positiveButton.setOnClickListener {
            // Registers with the number anyway, with the password and newsletter choice the phone
            // check kept.
            registrationViewModel.registerSkipPhoneCheck()
            findNavController().navigateUp()
        }

        // Logs in to the account that has the number instead.
        binding.negativeButton.setOnClickListener {
            // Pops the dialog's own destination inclusively so going back from login does not
            // reopen it; with no current entry it navigates without popping.
            findNavController().navigate(R.id.login, null, findNavController().currentBackStackEntry?.destination?.id?.let { NavOptions.Builder().setPopUpTo(it, true).build() })
        }

        binding.neutralButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // Runs on every view creation, so the load repeats after the view is recreated.
        phoneNumberExistViewModel.load(navArgs.phoneNumber, navArgs.email, navArgs.tokenizedEmail)
    }
}
