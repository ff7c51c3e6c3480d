/*
 * Maintenance screen that renders the view model's backoff state and holds back navigation until
 * success. A Delay state shows a plural countdown text, Loading shows a spinner, and Success shows
 * the continue button and removes the back callback. The continue button forwards clicks to the
 * view model, which drives the next state.
 */
package nl.brasario.auctionplatform.features.maintenance.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.flow.HiltFragmentBase
import navigation.BackPressCallback
import bindings.FragmentMaintenanceBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.maintenance.model.BackoffResult
import maintenance.MaintenanceViewModel

class MaintenanceFragment : HiltFragmentBase(25) {
    private val viewModel: MaintenanceViewModel by viewModels()

    /**
     * Registered with the activity's back dispatcher in onViewCreated. Once removed, it no longer
     * handles back presses.
     */
    private val backCallback = BackPressCallback(this, 6)

    override fun onDestroyView() {
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DataBindingUtil.bind<FragmentMaintenanceBinding>(requireView())!!.apply {

            btnContinue.setOnClickListener {
                viewModel.onContinueClick()
            }

            viewModel.backoffResult.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is BackoffResult.Delay -> {
                        // The seconds value both picks the plural form and fills the placeholder.
                        // For example, 1 selects the singular form and 30 the plural form in
                        // English.
                        retryInfo.text = resources.getQuantityString(
                            R.plurals.maintenance_retry_in,
                            result.seconds,
                            result.seconds
                        )
                        retryInfo.isVisible = true
                        // isInvisible keeps the view's layout space, so switching states does not
                        // shift the layout.
                        progress.isInvisible = true
                        btnContinue.isInvisible = true
                    }
                    BackoffResult.Loading -> {
                        retryInfo.isInvisible = true
                        progress.isVisible = true
                        btnContinue.isInvisible = true
                    }
                    BackoffResult.Success -> {
                        backCallback.remove()
                        retryInfo.isInvisible = true
                        progress.isInvisible = true
                        btnContinue.isVisible = true
                    }
                }
            }

            // Tied to viewLifecycleOwner, so the registration also ends when the view is
            // destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backCallback
            )
        }
    }
}
