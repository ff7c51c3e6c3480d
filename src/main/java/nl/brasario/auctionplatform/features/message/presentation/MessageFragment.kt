/*
 * Shows one inbox message in a web view and switches between loading, error and loaded layouts.
 * The web and chrome clients it attaches hold a reference back to this fragment. Through it they
 * push load results into the shared view model and log to the injected crash reporter. The
 * fragment observes the view model's message and view state, then asks it to load the message
 * whose id comes from the navigation arguments. The loaded state itself is only set later, by the
 * web client, once the page finishes.
 */
package nl.brasario.auctionplatform.features.message.presentation

import base.BaseFragment
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import crashreporting.CrashReporter
import databinding.FragmentMessageBinding
import navigation.MessageFragmentArgs
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.brasario.auctionplatform.R

@AndroidEntryPoint
class MessageFragment : BaseFragment(R.layout.fragment_message) {
    @Inject
    lateinit var crashReporter: CrashReporter
    val viewModel: MessageViewModel by viewModels()
    private val navArgs: MessageFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMessageBinding.bind(view)

        // Both clients reach back into this fragment's viewModel and crashReporter, so they are
        // set before any message is loaded into the view.
        binding.webView.webViewClient = MessageWebViewClient(this)
        binding.webView.webChromeClient = MessageWebChromeClient(this, activity)
        binding.errorLayout.findViewById<Button>(R.id.backButton).setOnClickListener {
            findNavController().popBackStack()
        }
        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.closeButton.clipToOutline = true
        binding.trashButton.clipToOutline = true

        viewModel.messageLiveData.observe(viewLifecycleOwner) { messageState ->
            messageState?.let {
                binding.webView.loadMessage(it)
                // The listener is rebound on each emission, so it deletes the message currently
                // shown and then leaves the screen.
                binding.trashButton.setOnClickListener { _ ->
                    it.delete()
                    findNavController().popBackStack()
                }
            }
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { messageViewState ->
            val isLoaded = messageViewState is MessageLoadedState

            // Deleting is only offered once the page has finished rendering without an error.
            binding.trashButton.isVisible = isLoaded

            when (messageViewState) {
                is MessageErrorState -> {
                    binding.webView.isVisible = false
                    binding.loadingLayout.isVisible = false
                    binding.errorLayout.isVisible = true
                }
                MessageLoadingState -> {
                    binding.webView.isVisible = false
                    binding.loadingLayout.isVisible = true
                    binding.errorLayout.isVisible = false
                }
                is MessageLoadedState -> {
                    binding.webView.isVisible = true
                    binding.loadingLayout.isVisible = false
                    binding.errorLayout.isVisible = false
                }
            }
        }

        // Runs on every view creation, so coming back to this screen fetches the message again and
        // resets the state to loading.
        viewModel.loadMessage(messageId = navArgs.messageId)
    }
}
