/*
 * Shows and edits a signed-in user's email address and phone number inside the profile flow.
 * Profile results from the shared ProfileViewModel fill ContactInfoViewModel's loaded snapshot and
 * its editable fields. The layout binds to those fields, and the save and cancel buttons either
 * submit or restore them. A change in save-button visibility triggers a profile refresh, and a
 * completed update moves on to email confirmation or phone verification. All wiring happens in
 * onViewCreated against the view lifecycle, after the binding and picker are assigned.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.flow.HiltFragmentBase
import com.brasario.models.user.profile.AnonymousProfile
import com.brasario.models.user.profile.UserProfile
import contact.ContactInfo
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.ContactInfoBinding
import app.di.ProfileToPhoneVerification
import events.EventObserver
import logging.LogHolder
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.languageregion.usecase.AppRegion
import nl.brasario.auctionplatform.features.profile.presentation.ProfileViewModel
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension
import picker.ExtensionPicker
import state.MessageLoadedState
import uitext.FormattedResource

@AndroidEntryPoint
class ContactInfoFragment : HiltFragmentBase(18) {

    /**
     * Scoped to the profile navigation graph, so this instance is shared with other screens in
     * that graph and outlives this fragment's view.
     */
    private val profileViewModel: ProfileViewModel by navGraphViewModels(R.id.nav_graph_profile) {
        defaultViewModelProviderFactory
    }

    val viewModel: ContactInfoViewModel by navGraphViewModels(R.id.nav_graph_profile) {
        defaultViewModelProviderFactory
    }

    /**
     * Made in onViewCreated, anchored to that view's selector, as the view is made anew on each
     * return; touching this earlier throws.
     */
    lateinit var extensionPicker: ExtensionPicker

    /**
     * Reassigned on each onViewCreated; reading it before then throws.
     */
    lateinit var binding: ContactInfoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the layout already inflated for this fragment instead of inflating a new one; the
        // non-null assertion fails at once if no binding comes back.
        binding = DataBindingUtil.bind<ContactInfoBinding>(requireView())!!
        extensionPicker = ExtensionPicker(requireContext(), binding.tvPhoneExtensionSelector)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.firstField.saveButton.setOnClickListener {
            // A null email is submitted as an empty string.
            viewModel.updateEmail(viewModel.email.value.orEmpty())
        }
        // Cancel puts back the loaded email address.
        binding.firstField.cancelButton.setOnClickListener {
            viewModel.email.value = viewModel.contactInfo.email
        }
        binding.secondField.saveButton.setOnClickListener {
            viewModel.updatePhoneNumber(false)
        }
        binding.secondField.cancelButton.setOnClickListener {
            // Restores the loaded number, or empty text when the profile has none.
            viewModel.phoneNumber.value = viewModel.contactInfo.phoneNumber.orEmpty()
        }
        binding.tvPhoneExtensionSelector.setOnClickListener {
            // Opens the picker on the current extension, and the listener writes the choice back
            // to the view model.
            extensionPicker.show(viewModel.phoneExtension.value, PhoneExtensionSelectedListener(this))
        }
        profileViewModel.profileResult.observe(viewLifecycleOwner) { result ->
            if (result is MessageLoadedState) {
                when (val profile = result.data) {
                    is AnonymousProfile -> LogHolder.logger.v()
                    is UserProfile -> {
                        val contactInfo = ContactInfo(profile.email, profile.phoneNumber)
                        // contactInfo holds the loaded values that the cancel buttons restore,
                        // while the LiveData copy and the editable fields drive the layout.
                        viewModel.contactInfo = contactInfo
                        viewModel.contactInfoLiveData.value = contactInfo
                        viewModel.phoneNumber.value = profile.phoneNumber.orEmpty()
                        viewModel.email.value = profile.email
                        // With a stored number the extension is parsed from it, and NONE is used
                        // when parsing returns null.
                        val phoneNumber = profile.phoneNumber
                        // Without a stored number the default extension follows the configured site
                        viewModel.phoneExtension.value =
                            if (phoneNumber.isNullOrEmpty()) PhoneExtension.BE.takeIf {
                                AppRegion.valueOf("DUTCH") == AppRegion.BELGIAN
                            } ?: PhoneExtension.NL else viewModel.verifyPhoneNumberUseCase.parseExtension(phoneNumber)
                                ?: PhoneExtension.NONE
                        // A missing number is flagged as an input error before the user edits
                        // anything.
                        if (phoneNumber.isNullOrEmpty()) {
                            viewModel.phoneInputError.value = FormattedResource(R.string.phone_required_error)
                        }
                    }
                }
            }
        }
        viewModel.phoneExtension.observe(viewLifecycleOwner) {
            // A null extension clears the label.
            binding.tvPhoneExtensionSelector.text = it?.shortName
        }
        viewModel.showEmailSaveButton.observe(viewLifecycleOwner) {
            // Acts only when visibility actually changes, so repeated equal values cause no extra
            // profile refreshes.
            if (binding.firstField.root.isVisible != it) {
                profileViewModel.triggerRefresh()
                binding.firstField.root.isVisible = it
            }
        }
        viewModel.showPhoneNumberSaveButton.observe(viewLifecycleOwner) {
            if (binding.secondField.root.isVisible != it) {
                profileViewModel.triggerRefresh()
                binding.secondField.root.isVisible = it
            }
        }
        viewModel.emailUpdateState.observe(viewLifecycleOwner, EventObserver { email ->
            profileViewModel.updateProfile {
                when (it) {
                    is AnonymousProfile -> it
                    is UserProfile -> it.copy(email = email)
                }
            }
            // The confirmation screen receives the submitted address under the "email" key.
            findNavController().navigate(R.id.action_dashboardFragment_to_confirmationOfEmailChangeFragment,
                bundleOf("email" to email))
        })
        viewModel.phoneUpdateState.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(ProfileToPhoneVerification(it, true))
        })
    }
}
