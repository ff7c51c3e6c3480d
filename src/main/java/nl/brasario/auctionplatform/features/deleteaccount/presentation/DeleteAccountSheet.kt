/*
 * Shows a bottom sheet about account deletion whose button closes it and opens a privacy web form
 * in an external app. onAttach injects the fields from the host activity's component, onCreateView
 * binds the layout, and onViewCreated wires the clicks, which needs binding to be set already.
 */
package nl.brasario.auctionplatform.features.deleteaccount.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import bindings.DeleteAccountBinding
import javax.inject.Inject
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.navigation.NavigationController
import crashreporting.CrashReporter

@AndroidEntryPoint
class DeleteAccountSheet : BottomSheetDialogFragment() {

    private val privacyFormUrl = "https://privacy-portal.example/webform/FORM_ID/FORM_VERSION_ID"
    private lateinit var binding: DeleteAccountBinding

    @Inject
    lateinit var navigator: NavigationController

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * If the activity is not a GeneratedComponentManager, nothing is injected here and the
     * lateinit fields stay unset, so reading crashReporter in the click handler would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The app's dependency graph injects the fields, as for the screens (BaseFragment).
        (activity as? GeneratedComponentManager<*>)?.let {
            (it.generatedComponent() as app.di.FeatureComponent).injectFragment(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.sheet_delete_account, container, false)
        isCancelable = true // dismiss on outside touch
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeImage.setOnClickListener { dismiss() }
        binding.button.setOnClickListener {
            // Dismissing first closes the sheet even when no app can open the form.
            dismiss()
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyFormUrl)))
            } catch (e: ActivityNotFoundException) {
                // When no app can handle the link, the failure is only reported and no message is
                // shown.
                crashReporter.report(e)
            }
        }
    }
}
