package nl.brasario.auctionplatform.features.customerservice.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.PriceRowBaseBinding
import nl.brasario.auctionplatform.R
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.launch

/**
 * Fragment to display a list of Customer Service functionality
 */
@AndroidEntryPoint
class CustomerServiceFragment: BaseFragment(R.layout.fragment_customer_service) {
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes.
     */
    val viewModel: CustomerServiceViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if no binding is found for the view. requireView() is set here because
        // onViewCreated has received the view.
        with(DataBindingUtil.bind<PriceRowBaseBinding>(requireView())!!) {
            // Setup the mail click
            tvMail.setOnClickListener {
                // The customer's own support link is asked of the backend first (the contact page when that fails).
                viewLifecycleOwner.lifecycleScope.launch {
                    findNavController().navigate(CustomerServiceFragmentDirections.toCustomerServiceEmail(viewModel.urlProvider.loggedInServiceUrl()))
                }
            }

            // Setup the chat click
            tvChat.setOnClickListener {
                // Live chat opens as its own activity rather than a navigation destination.
                startActivity(Intent(context, CustomerServiceLiveChatActivity::class.java))
            }

            // Setup the faq click
            tvFaq.setOnClickListener {
                findNavController().navigate(CustomerServiceFragmentDirections.toCustomerServiceFAQ(viewModel.urlProvider.serviceUrl))
            }

            // Hook up the number of unread chats
            viewModel.getUnreadChatCountLiveData().observe(viewLifecycleOwner) { unreadChats ->
                // Only show the badge if there are unread chats
                tvBadge.isVisible = unreadChats > 0
                // With 0 unread chats the text still becomes "0", but the badge stays hidden.
                tvBadge.text = unreadChats.toString()
            }

            // Hook up if the chat functionality is available
            viewModel.getChatAvailableLiveData().observe(viewLifecycleOwner) { chatAvailable ->
                with(chatRow) {
                    // Because of the inner with, isVisible applies to chatRow, not to the
                    // fragment's root view.
                    isVisible = chatAvailable
                    // Hide the spacer together with the chat row
                    chatSpacer.isVisible = chatAvailable
                }
            }

            // Hook up if the faq functionality is available
            viewModel.getFAQAvailableLiveData().observe(viewLifecycleOwner) { faqAvailable ->
                tvFaq.isVisible = faqAvailable
                // Hide the spacer together with the faq row
                faqSpacer.isVisible = faqAvailable
            }
        }
    }
}
