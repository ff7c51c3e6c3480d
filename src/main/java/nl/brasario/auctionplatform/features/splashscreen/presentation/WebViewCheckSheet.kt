/*
 * Shows the sheet_web_view_check layout as a bottom sheet that can't be dismissed, using the
 * activity's RoutingViewModel. Its four clickable views each get a WebViewClickListener, told
 * apart only by the index 0 to 3 passed with this fragment.
 */
package nl.brasario.auctionplatform.features.splashscreen.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.ui.binding2.ButtonImageBaseBinding
import nl.brasario.auctionplatform.R
import app.ui2.WebViewClickListener
import sheets.BaseBottomSheetFragment

class WebViewCheckSheet : BaseBottomSheetFragment() {
    val viewModel: RoutingViewModel by activityViewModels()
    private lateinit var binding: ButtonImageBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ButtonImageBaseBinding>(inflater, R.layout.sheet_web_view_check, container, false)
        // With isCancelable false, back presses and outside taps don't close the sheet, so one of
        // its controls must handle it.
        isCancelable = false
        // Binding to the view lifecycle stops LiveData updates once the view is destroyed, even if
        // the fragment lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The index is the only thing that sets each listener apart, so changing the numbers
        // changes which action each view triggers.
        binding.primaryButton.setOnClickListener(WebViewClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(WebViewClickListener(this, 1))
        binding.imageView.setOnClickListener(WebViewClickListener(this, 2))
        binding.tertiaryButton.setOnClickListener(WebViewClickListener(this, 3))
    }
}
