/*
 * Binds an address form to an AddressViewModel shared with the parent fragment and to a
 * ProfileViewModel scoped to the profile navigation graph. A loaded user profile seeds the address
 * view model. The supported-countries state switches between the success, loading and error
 * layouts. Each change in save-button visibility triggers a profile refresh. An emitted Address is
 * copied into the shared profile, and save errors show as a snackbar. The binding and picker are
 * set before any observer is registered, so every callback can use them.
 */
package nl.brasario.auctionplatform.features.profile.sections.address.presentation

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import app.flow.HiltFragmentBase
import com.brasario.models.common.address.Address
import com.brasario.models.user.profile.AnonymousProfile
import com.brasario.models.user.profile.UserProfile
import com.google.android.material.snackbar.Snackbar
import app.ui.binding2.AddressFormBinding
import events.ObserverWrapper
import logging.LogHolder
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.profile.presentation.ProfileViewModel
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import addressui.AddressActionClickListener
import addressui.AddressPopupMenuHolder

internal class AddressFragment : HiltFragmentBase(17) {

    /**
     * Public and lateinit: assigned in onViewCreated, so reading it before then throws.
     */
    lateinit var binding: AddressFormBinding

    private val profileViewModel: ProfileViewModel by navGraphViewModels(R.id.nav_graph_profile) {
        defaultViewModelProviderFactory
    }

    /**
     * Scoped to the parent fragment rather than this one, so form state survives recreation of
     * this fragment's view.
     */
    val addressViewModel: AddressViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Made in onViewCreated, anchored to that view's picker, as the view is made anew on each
     * return; touching this earlier throws.
     */
    lateinit var countryPicker: AddressPopupMenuHolder

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)

        // The !! throws if the inflated view has no data-binding layout.
        binding = DataBindingUtil.bind<AddressFormBinding>(requireView())!!
        countryPicker = AddressPopupMenuHolder(requireContext(), binding.tvCountryPicker)
        binding.viewModel = addressViewModel
        // Lets LiveData-backed expressions in the layout update, and stop updating with the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.saveButtonLayout.saveButton.setOnClickListener(AddressClickListener(this, 0))
        binding.saveButtonLayout.cancelButton.setOnClickListener(AddressActionClickListener(this, 0))

        binding.houseNrInput.let {
            // Appends to the existing filters instead of replacing them, so filters declared in
            // the layout still apply.
            it.filters = it.filters + InputFilter.AllCaps()
        }

        binding.errorLayout.retryButton.setOnClickListener(AddressActionClickListener(this, 1))
        binding.tvCountryPicker.setOnClickListener(AddressClickListener(this, 1))

        profileViewModel.profileResult.observe(viewLifecycleOwner) {
            if (it is MessageLoadedState) {
                when (val profile = it.data) {
                    is UserProfile -> {
                        addressViewModel.initialize(profile)
                    }

                    is AnonymousProfile -> LogHolder.logger.w()
                }
            }
        }
        addressViewModel.supportedCountries.observe(viewLifecycleOwner) {
            // isInvisible keeps the success layout's space; a loading state, for example, hides
            // success, shows loading and removes error.
            binding.successLayout.isInvisible = it !is MessageLoadedState
            binding.loadingLayout.isVisible = it is MessageLoadingState
            binding.errorLayout.root.isVisible = it is MessageErrorState
        }
        addressViewModel.showSaveButtonLiveData.observe(viewLifecycleOwner) {
            // Acts only on an actual flip, so a repeated true while the button is already visible
            // triggers no extra refresh.
            if (binding.saveButtonLayout.root.isVisible != it) {
                profileViewModel.triggerRefresh()
                binding.saveButtonLayout.root.isVisible = it
            }
        }
        addressViewModel.errorEvent.observe(
            viewLifecycleOwner,
            ObserverWrapper { address: Address ->
                profileViewModel.updateProfile {
                    // Anonymous profiles pass through unchanged; only user profiles take the new
                    // address.
                    when (it) {
                        is AnonymousProfile -> it
                        is UserProfile -> it.copy(address = address)
                    }
                }
            },
        )
        addressViewModel.saveErrorMessage.observe(
            viewLifecycleOwner,
            ObserverWrapper { messageId: Int ->
                Snackbar.make(binding.root, messageId, Snackbar.LENGTH_SHORT).show()
            },
        )
    }
}
