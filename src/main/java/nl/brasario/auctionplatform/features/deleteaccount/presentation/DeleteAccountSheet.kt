package nl.brasario.auctionplatform.features.deleteaccount.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.DeleteAccountSheetBinding
import javax.inject.Inject
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.navigation.NavigationController
import crashreporting.CrashReporter

@AndroidEntryPoint
class DeleteAccountSheet : BottomSheetDialogFragment() {

    private val privacyFormUrl = "https://privacy-portal.example/webform/FORM_ID/FORM_VERSION_ID"
    private lateinit var binding: DeleteAccountSheetBinding

    @Inject
    lateinit var navigator: NavigationController

    @Inject
    lateinit var crashReporter: CrashReporter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.delete_account_sheet, container, false)
        isCancelable = true // dismiss on outside touch
        // Binding observers follow the view's lifecycle, so they stop when the view is destroyed,
        // not the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNo.setOnClickListener { dismiss() }
        binding.btnYes.setOnClickListener {
            // Dismissed first, so the sheet closes whether or not the form can be opened.
            dismiss()
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyFormUrl)))
            } catch (e: ActivityNotFoundException) {
                crashReporter.report(e)
            }
        }
    }
}
