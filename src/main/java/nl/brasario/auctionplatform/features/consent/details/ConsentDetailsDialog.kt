package nl.brasario.auctionplatform.features.consent.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import databinding.ConsentDetailsBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.consent.model.ConsentType

@AndroidEntryPoint
class ConsentDetailsDialog : DialogFragment(R.layout.consent_details) {
    val viewModel: ConsentDetailsViewModel by viewModels()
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
            R.layout.consent_details,
            container,
            false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press or an outside tap closes the dialog without dismissEvent, so the navigation
        // below is skipped in that case.
        isCancelable = true

        // The view was inflated with DataBindingUtil in onCreateView, so bind finds an existing
        // binding and the !! never fails for this layout.
        binding = DataBindingUtil.bind<ConsentDetailsBinding>(view)!!
        binding.lifecycleOwner = viewLifecycleOwner

        // The included options layout gets its own lifecycle owner and view model so its LiveData
        // bindings update.
        binding.consentOptions.lifecycleOwner = viewLifecycleOwner
        binding.consentOptions.viewModel = viewModel

        binding.consentOptions.firstSwitch.setOnCheckChanged { isChecked ->
            viewModel.updateConsent(
                consentType = ConsentType.ANALYTICS,
                isAllowed = isChecked
            )
        }
        binding.consentOptions.secondSwitch.setOnCheckChanged { isChecked ->
            viewModel.updateConsent(
                consentType = ConsentType.FUNCTIONAL,
                isAllowed = isChecked
            )
        }
        binding.consentOptions.thirdSwitch.setOnCheckChanged { isChecked ->
            viewModel.updateConsent(
                consentType = ConsentType.MARKETING,
                isAllowed = isChecked
            )
        }
        binding.consentOptions.fifthSwitch.setOnCheckChanged { isChecked ->
            viewModel.updateConsent(
                consentType = ConsentType.SOCIAL_MEDIA,
                isAllowed = isChecked
            )
        }

        binding.firstButton.setOnClickListener { viewModel.enableAllConsent() }
        binding.secondButton.setOnClickListener { viewModel.disableOptionalConsent() }

        viewModel.marketingChangedEvent.observe(viewLifecycleOwner) {
            // The message is shown on the parent fragment's view, not this dialog. With no parent
            // or no parent view, nothing is shown.
            parentFragment?.view?.let { view ->
                Snackbar.make(
                    view,
                    getString(R.string.consent_bottom_toast),
                    Snackbar.LENGTH_LONG,
                ).show()
            }
        }

        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            // From the web view, return to settings and keep settings on the back stack (false).
            // Otherwise go up one step.
            if (findNavController().currentDestination?.id == R.id.webViewFragment) {
                findNavController().popBackStack(R.id.settingsFragment, false)
            } else {
                findNavController().navigateUp()
            }
        }
    }
}
