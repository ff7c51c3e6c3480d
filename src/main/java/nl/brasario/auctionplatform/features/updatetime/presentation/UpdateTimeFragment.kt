/*
 * Shows a screen that holds the user until the view model reports the API healthy, offering a
 * button that opens time settings and one that retries the check. The view model's uiState decides
 * which widgets are visible. The check is re-run from two triggers: the try-again button and a
 * date/time change notification. Back presses are consumed until the HEALTHY state disables that
 * callback and moves on to the pincode screen.
 */
package nl.brasario.auctionplatform.features.updatetime.presentation

import base.BaseFragment
import bindings.UpdateTimeBinding
import navigation.NavigationHelper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.handshakeexception.DateTimeChangedNotifier
import nl.brasario.auctionplatform.features.updatetime.model.UpdateTimeScreenState

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class UpdateTimeFragment : BaseFragment(R.layout.fragment_update_time) {

    /**
     * Public so CheckApiClickListener can call it; viewModels scopes it to this fragment, so it
     * outlives configuration changes.
     */
    val viewModel by viewModels<UpdateTimeViewModel>()

    @Inject
    lateinit var dateTimeChangedNotifier: DateTimeChangedNotifier

    lateinit var binding: UpdateTimeBinding

    /**
     * Created enabled, so it consumes back presses as soon as it is registered; only the HEALTHY
     * branch turns it off.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are consumed while this screen is shown
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // bind attaches to the layout already inflated through the constructor; the !! throws if
        // that root carries no data binding.
        binding = DataBindingUtil.bind<UpdateTimeBinding>(requireView())!!

        binding.btnUpdate.setOnClickListener { NavigationHelper.findNavController(this).openTimeSettings() }
        binding.btnTryAgain.setOnClickListener(CheckApiClickListener(this))

        // Tied to viewLifecycleOwner so the callback is removed with the view instead of piling up
        // on re-creation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        // A time change may let the check succeed, so each notification runs the same check as the
        // try-again button.
        dateTimeChangedNotifier.observe(viewLifecycleOwner) {
            viewModel.checkApiState()
        }

        // flowWithLifecycle collects only while the view is at least STARTED and restarts
        // collection afterwards, so widgets are not touched in the background.
        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { screenState ->
                when (screenState) {
                    UpdateTimeScreenState.INITIAL -> {
                        binding.progress.visibility = View.GONE
                        binding.btnUpdate.visibility = View.VISIBLE
                        binding.btnTryAgain.visibility = View.VISIBLE
                    }

                    // Buttons stay visible while loading, so another check can be started before
                    // the current one ends.
                    UpdateTimeScreenState.LOADING -> {
                        binding.progress.visibility = View.VISIBLE
                        binding.btnUpdate.visibility = View.VISIBLE
                        binding.btnTryAgain.visibility = View.VISIBLE
                    }

                    UpdateTimeScreenState.HEALTHY -> {
                        // Turned off before navigating, so back presses are no longer swallowed
                        // once the check has passed.
                        backPressedCallback.isEnabled = false
                        binding.progress.visibility = View.GONE
                        binding.btnUpdate.visibility = View.GONE
                        binding.btnTryAgain.visibility = View.GONE
                        NavigationHelper.findNavController(this).navigateToPincodeFromUpdateTime()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
