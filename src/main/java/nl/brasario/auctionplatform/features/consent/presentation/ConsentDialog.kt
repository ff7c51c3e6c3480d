/*
 * Shows a consent prompt that cannot be dismissed by back press or an outside tap, and whose
 * binding receives the shared ConsentViewModel. The accept button asks the view model to enable
 * every consent. Once the view model posts enableCompletedEvent, the dialog closes itself by
 * navigating up. The layout is inflated in onCreateView and bound again in onViewCreated, so the
 * binding field is usable only after onViewCreated has run.
 */
package nl.brasario.auctionplatform.features.consent.presentation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.AbstractConsentButtonsBinding
import app.viewmodel.ViewModelFactory2
import nl.brasario.auctionplatform.R
import ui.util.ViewUtils.Companion.setDebouncedClick

@AndroidEntryPoint
class ConsentDialog : DialogFragment(R.layout.dialog_consent) {

    /**
     * Created per fragment, with a factory built from the host activity and the default provider
     * factory.
     */
    private val viewModel: ConsentViewModel by viewModels { ViewModelFactory2.create(requireActivity(), defaultViewModelProviderFactory) }
    private lateinit var binding: AbstractConsentButtonsBinding

    override fun getTheme() = R.style.ConsentDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<AbstractConsentButtonsBinding>(inflater, R.layout.dialog_consent, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The user has to choose one of the buttons to leave.
        isCancelable = false

        // Binding an already inflated view returns the binding that already exists; the !! throws
        // if the root is not a data-binding layout.
        DataBindingUtil.bind<AbstractConsentButtonsBinding>(view)!!.let {
            binding = it

            // Lets LiveData expressions in the layout update only while the view exists.
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            // Without this, taps on clickable spans such as the privacy link do nothing.
            it.messageText.movementMethod = LinkMovementMethod.getInstance()

        }

        viewModel.enableCompletedEvent.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // Not debounced, so repeated taps can start enableAll more than once.
        binding.acceptButton.setOnClickListener { viewModel.enableAll() }
        // The consent details, where each kind of consent is chosen on its own.
        binding.btnSettings.setDebouncedClick { findNavController().navigate(R.id.action_consent_dialog_to_consent_information_dialog) }
    }
}
