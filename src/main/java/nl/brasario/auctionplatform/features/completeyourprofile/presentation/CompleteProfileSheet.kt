/*
 * Bottom sheet that asks the user to complete a profile, showing the name and phone groups that
 * match the missing part. Its views are bound to a view model shared across the profile navigation
 * graph. Clicks write into that view model or call save, and its one-shot events lead to email or
 * phone verification, a snackbar, or dismissal. setCurrentUserData is called last, after every
 * observer is registered.
 */
package nl.brasario.auctionplatform.features.completeyourprofile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import bottomsheet.BaseProfileSheet
import com.brasario.models.common.user.IncompleteProfileType
import com.google.android.material.snackbar.Snackbar
import app.ui.binding2.CompleteYourProfileBinding
import events.ObserverWrapper
import existingaccount.EmailVerificationDirections
import nl.brasario.auctionplatform.R
import picker.ExtensionPicker

class CompleteProfileSheet : BaseProfileSheet(2) {

    private lateinit var binding: CompleteYourProfileBinding
    val viewModel by navGraphViewModels<CompleteProfileViewModel>(R.id.my_profile_graph) { defaultViewModelProviderFactory }

    /**
     * Lazy because binding is only set in onCreateView and requireContext needs an attached
     * fragment; it is first touched on a selector click.
     */
    val extensionPicker by lazy {
        ExtensionPicker(requireContext(), binding.tvPhoneExtensionSelector)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sheet_complete_profile, container, false)
        // Using the view lifecycle stops bound LiveData from updating the layout after the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        binding.tvPhoneExtensionSelector.setOnClickListener {
            // The chosen extension goes into the view model, and the phoneExtension observer below
            // writes its shortName back into this selector.
            extensionPicker.show { extension -> viewModel.phoneExtension.value = extension }
        }

        binding.avatarImage.clipToOutline = true
        // The clicked view itself is posted as the value.
        binding.avatarImage.setOnClickListener { viewModel.showAvatarPicker.value = it }

        binding.saveButton.setOnClickListener {
            viewModel.save()
        }

        viewModel.phoneExtension.observe(viewLifecycleOwner) { extension ->
            binding.tvPhoneExtensionSelector.text = extension?.shortName
        }

        // Opens email verification for the emitted address, then closes this sheet so it does not
        // stay behind the new screen.
        viewModel.newCodeErrorEvent.observe(viewLifecycleOwner, ObserverWrapper { email ->
            findNavController().navigate(EmailVerificationDirections(email))
            dismiss()
        })

        // The code is texted to the new number: phone verification asks for it (no new code is requested there).
        viewModel.codeSentEvent.observe(viewLifecycleOwner, ObserverWrapper { phoneNumber ->
            findNavController().navigate(
                R.id.registrationPhoneFragment,
                bundleOf("phoneNumber" to phoneNumber, "performProfileCompletedCheckBeforeVerification" to false),
            )
            dismiss()
        })

        // Errors show as a short snackbar and leave the sheet open for another attempt.
        viewModel.genericErrorEvent.observe(viewLifecycleOwner, ObserverWrapper { message ->
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        })

        // Name incomplete only dismisses the sheet, with no navigation.
        viewModel.nameIncompleteEvent.observe(viewLifecycleOwner, ObserverWrapper { dismiss() })
        // NONE leaves both groups as they are. For example, NAME shows the name group and hides
        // the phone group.
        viewModel.incompleteProfileType.observe(viewLifecycleOwner) { incompleteProfileType ->
            if (incompleteProfileType != IncompleteProfileType.NONE) {
                // ADDRESS maps to the phone group. Any other value, including null, throws
                // UnsupportedOperationException carrying its name.
                when (incompleteProfileType) {
                    IncompleteProfileType.ADDRESS -> {
                        binding.groupName.visibility = View.GONE
                        binding.groupPhone.visibility = View.VISIBLE
                    }
                    IncompleteProfileType.NAME -> {
                        binding.groupName.visibility = View.VISIBLE
                        binding.groupPhone.visibility = View.GONE
                    }
                    IncompleteProfileType.NAME_AND_ADDRESS -> {
                        binding.groupName.visibility = View.VISIBLE
                        binding.groupPhone.visibility = View.VISIBLE
                    }
                    else -> throw UnsupportedOperationException(incompleteProfileType?.name)
                }
            }
        }

        // Starts loading the user's data for the observers registered above.
        viewModel.setCurrentUserData()
    }
}
