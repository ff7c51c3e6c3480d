/*
 * Shows consent details in a dialog whose switches and buttons feed a view model. onCreateView
 * inflates the data-binding layout, and onViewCreated binds that same view again to connect the
 * nested options and buttons. Each switch toggle goes to the view model as a consent type plus a
 * checked flag. Two view model events drive the rest: a marketing change shows a snackbar, and a
 * dismiss event navigates away.
 */
package nl.brasario.auctionplatform.features.consent.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.viewmodel.ViewModelFactory2
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import databinding.ConsentDetailsBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.consent.model.ConsentType

@AndroidEntryPoint
class ConsentDetailsDialog : DialogFragment(R.layout.dialog_consent_details) {
    val viewModel: ConsentDetailsViewModel by viewModels { ViewModelFactory2.create(requireActivity(), defaultViewModelProviderFactory) }
    private lateinit var binding: ConsentDetailsBinding

    override fun getTheme(): Int {
        return R.style.Theme_Consent_BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<ConsentDetailsBinding>(
            inflater,
            R.layout.dialog_consent_details,
            container,
            false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true

        // bind returns the binding already attached to this view during inflation in onCreateView;
        // the !! throws if the view is not a data-binding layout root.
        binding = DataBindingUtil.bind<ConsentDetailsBinding>(view)!!
        binding.lifecycleOwner = viewLifecycleOwner

        // The nested options binding needs its own lifecycle owner, or its LiveData expressions
        // would not update.
        binding.consentOptions.lifecycleOwner = viewLifecycleOwner
        binding.consentOptions.viewModel = viewModel

        // Each wired switch sends its new checked state under a fixed consent type; unchecking the
        // first switch calls updateConsent(ANALYTICS, false).
        binding.consentOptions.firstSwitch.onCheckChanged = { item ->
            viewModel.updateConsent(
                consentType = ConsentType.ANALYTICS,
                consented = item.checked
            )
        }
        binding.consentOptions.secondSwitch.onCheckChanged = { item ->
            viewModel.updateConsent(
                consentType = ConsentType.FUNCTIONAL,
                consented = item.checked
            )
        }
        binding.consentOptions.thirdSwitch.onCheckChanged = { item ->
            viewModel.updateConsent(
                consentType = ConsentType.MARKETING,
                consented = item.checked
            )
        }
        binding.consentOptions.fifthSwitch.onCheckChanged = { item ->
            viewModel.updateConsent(
                consentType = ConsentType.SOCIAL_MEDIA,
                consented = item.checked
            )
        }

        // Both buttons share one listener class, told apart by the index 0 or 1.
        binding.firstButton.setOnClickListener(ConsentButtonClickListener(this, 0))
        binding.secondButton.setOnClickListener(ConsentButtonClickListener(this, 1))

        viewModel.marketingChangedEvent.observe(viewLifecycleOwner) {
            // The snackbar goes on the parent fragment's view, so nothing is shown when there is
            // no parent fragment or it has no view.
            parentFragment?.view?.let { view ->
                Snackbar.make(
                    view,
                    getString(R.string.consent_bottom_toast),
                    Snackbar.LENGTH_LONG,
                ).show()
            }
        }

        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            // From the web view destination, pop back to the settings destination and keep it on
            // the stack (inclusive is false); otherwise go up one destination.
            if (findNavController().currentDestination?.id == R.id.webViewFragment) {
                findNavController().popBackStack(R.id.settingsFragment, false)
            } else {
                findNavController().navigateUp()
            }
        }
    }
}
