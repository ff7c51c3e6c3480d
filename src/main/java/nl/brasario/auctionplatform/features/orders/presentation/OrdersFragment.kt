/*
 * Shows the user's orders as a paged list headed by an optional banner, with every user action
 * handed to OrdersViewModel through the callbacks given to OrdersSection. onCreate adds that
 * section to the adapter and opens a deep-linked order; onStart asks the view model to reload;
 * onViewCreated binds the views and observes the orders, the banner state and the payment events.
 * Swipe-to-refresh and a fresh page of orders work as a pair: the first starts the spinner and the
 * second clears it.
 */
package nl.brasario.auctionplatform.features.orders.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.OrdersBannerItem
import app.flow.HiltFragmentBase
import com.brasario.models.auction.category.Category
import com.google.android.material.snackbar.Snackbar
import com.xwray.groupie.GroupieAdapter
import crashreporting.CrashReporter
import dagger.hilt.android.AndroidEntryPoint
import databinding.OrdersFragmentBinding
import decoration.DividerDecoration
import app.di.RedirectToBrowserAction
import errors.showErrorMessage
import javax.inject.Inject
import links.openLink
import kotlinx.coroutines.launch
import navargs.OrdersFragmentArgs
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.main.MainViewModel
import nl.brasario.auctionplatform.routing.CategoryDeeplink
import androidx.appcompat.content.res.AppCompatResources
import payment.OpenUrlEvent
import payment.PaymentLinkMissingEvent

@AndroidEntryPoint
class OrdersFragment : HiltFragmentBase(10) {
    private val navArgs by navArgs<OrdersFragmentArgs>()
    val viewModel by viewModels<OrdersViewModel>()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val adapter = GroupieAdapter()

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OrdersFragmentBinding
    lateinit var category: Category

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * category (the all-auctions category) is read only when this runs, so it must be assigned
     * before the all-auctions action fires.
     */
    private val allAuctionsNavigator: () -> Unit = {
        mainViewModel.processDeeplink(
            CategoryDeeplink(
                queryParameters = null,
                category = category,
                sortingMode = null,
            )
        )
    }

    /**
     * Built once per fragment instance, so each view recreation reuses the same section and
     * callbacks.
     */
    private val ordersSection by lazy {
        OrdersSection(
            allAuctionsNavigator,
            viewModel::refresh,
            viewModel::openOrderDetails,
            viewModel::startPaymentFlow,
            {
                // Uses the one-argument call, whereas onCreate passes true as a second argument.
                viewModel.openOrderDetails(it)
            },
            ::openUrl,
            ::showError,
            ::openUrl,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added in onCreate rather than onViewCreated, so the adapter holds the section only once
        // even when the view is rebuilt.
        adapter.add(ordersSection)

        navArgs.orderId?.also { orderId ->
            viewModel.openOrderDetails(orderId, true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Signals a reload each time the fragment starts, including when the user returns from
        // another screen.
        viewModel.refreshSignal.value = Unit
    }

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = OrdersFragmentBinding.bind(view)

        // The spinner this starts is cleared in the orders observer below.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.apply {
            ordersList.adapter = adapter
            ordersList.addItemDecoration(
                DividerDecoration(
                    this@OrdersFragment.requireContext(),
                    AppCompatResources.getDrawable(requireContext(), R.drawable.app_divider)
                )
            )
        }

        // A null state or one with showBanner false empties the banner group; otherwise it holds
        // exactly one OrdersBannerItem.
        viewModel.ordersState.observe(viewLifecycleOwner) {
            val section = ordersSection
            val bannerSection = section.bannerSection
            // The banner is only listed when the state asks for it
            if (it != null && it.showBanner) {
                bannerSection.update(listOf(OrdersBannerItem(it, section.bannerAction)))
            } else {
                bannerSection.update(emptyList())
            }
        }

        ordersSection.setUp()

        viewModel.orders.observe(viewLifecycleOwner) {
            // Cleared on every orders emission, whether a swipe or onStart triggered it.
            binding.refreshLayout.isRefreshing = false
            // submitData is a suspend function, so it runs in the fragment's lifecycleScope, not
            // in the view's.
            lifecycleScope.launch {
                ordersSection.ordersAdapter.submitData(it)
            }
        }
        // OpenUrlEvent navigates to the browser action with the payment URL;
        // PaymentLinkMissingEvent shows the generic error text in a long snackbar.
        viewModel.paymentStatus.observe(viewLifecycleOwner) { state -> state.handle {
            when (it) {
                is OpenUrlEvent -> findNavController()
                    .navigate(
                        RedirectToBrowserAction(
                            it.url
                        )
                    )

                PaymentLinkMissingEvent -> Snackbar.make(
                    requireView(),
                    R.string.error_message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        } }
    }

    /** Opens an order's tracking or review link; like showError, only after onViewCreated. */
    private fun openUrl(url: String) {
        // Shares binding.root and the crash reporter with the helper, so it fails if called before
        // the view exists.
        openLink(this, url, binding.root, crashReporter)
    }

    /**
     * Passes the message to the shared error helper together with the root view and the crash
     * reporter.
     */
    private fun showError(message: String) {
        showErrorMessage(
            this@OrdersFragment,
            message,
            binding.root,
            crashReporter
        )
    }
}
