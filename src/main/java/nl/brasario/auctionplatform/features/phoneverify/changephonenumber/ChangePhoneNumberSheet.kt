/*
 * Bottom sheet for editing a phone number and its extension, backed by a view model shared across
 * change_phone_number_nav_graph. onCreateView inflates the data-binding layout, and onViewCreated
 * binds the view model, wires the selector and button clicks, and starts two observers. A picked
 * extension goes through ExtensionSelectionListener into phoneExtensionLiveData, and the observer
 * copies its shortName onto the selector. When navigationEvents emits a masked number, the sheet
 * opens phone verification, shows a success snackbar and dismisses itself.
 */
package nl.brasario.auctionplatform.features.phoneverify.changephonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.android.material.snackbar.Snackbar
import app.ui.binding2.ChangePhoneNumberBinding
import events.ObserverWrapper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension
import observer.FunctionObserverAdapter
import phoneverify.args.ActionPhoneVerification
import phoneverify.ChangePhoneNumberSheetArgs
import phoneverify.args.SheetClickListener
import picker.ExtensionPicker
import sheet.BaseSheet

// Stores the extension chosen in the extension picker on the view model.
internal class ExtensionSelectionListener(
    private val sheet: ChangePhoneNumberSheet
) : Function1<PhoneExtension, Unit> {
    /**
     * Writes through LiveData.value, which must run on the main thread. The observer in
     * onViewCreated then updates the selector text.
     */
    override fun invoke(extension: PhoneExtension) {
        sheet.viewModel.phoneExtensionLiveData.value = extension
    }
}


class ChangePhoneNumberSheet : BaseSheet() {
    /**
     * Lazy because requireContext() and binding are only usable once the view exists, so the first
     * access must come after onCreateView.
     */
    internal val extensionPicker: ExtensionPicker by lazy {
        ExtensionPicker(requireContext(), binding.tvPhoneExtensionSelector)
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChangePhoneNumberBinding
    val viewModel: ChangePhoneNumberViewModel by navGraphViewModels(R.id.change_phone_number_nav_graph) {
        defaultViewModelProviderFactory
    }
    private val navArgs: ChangePhoneNumberSheetArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sheet_change_phone_number,
            container,
            false
        )

        // Lets LiveData-backed expressions in the layout update, and stop with the view's
        // lifecycle rather than the fragment's.
        binding.lifecycleOwner  = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting the view model here gives the layout expressions the shared instance.
        binding.viewModel = viewModel

        binding.tvPhoneExtensionSelector.setOnClickListener(
            ChangePhoneNumberSheetClickListener(this)
        )
        binding.clearButton.setOnClickListener(
            SheetClickListener(this, 0)
        )
        binding.continueButton.setOnClickListener(
            SheetClickListener(this, 1)
        )

        // Observing with viewLifecycleOwner means the text update only reaches the current view
        // and stops when that view is destroyed.
        viewModel.phoneExtensionLiveData.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter { extension: PhoneExtension ->
                binding.tvPhoneExtensionSelector.text = extension.shortName
            }
        )

        viewModel.navigationEvents.observe(
            viewLifecycleOwner,
            ObserverWrapper<String> { maskedPhoneNumber ->
                findNavController().navigate(
                    ActionPhoneVerification(
                        maskedPhoneNumber,
                        true
                    )
                )

                // The snackbar is attached to the parent fragment's view so it stays visible after
                // this sheet is dismissed. requireParentFragment() throws if the sheet has no
                // parent fragment.
                Snackbar.make(
                    requireParentFragment().requireView(),
                    R.string.change_number_success,
                    Snackbar.LENGTH_SHORT
                ).show()

                // Dismissing after navigate() and the snackbar closes the sheet once verification
                // has been opened.
                dismiss()
            })

        // Only set while the view model holds no number yet, so the number from the nav arguments
        // does not replace an edited number when the view is recreated.
        if (viewModel.phoneNumberLiveData.value == null) {
            viewModel.setPhoneNumber(navArgs.phoneNumber)
        }
    }
}
