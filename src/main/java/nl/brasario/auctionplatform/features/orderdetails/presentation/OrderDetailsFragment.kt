/*
 * Shows one order's details as a list of Groupie items and turns the view model's states and
 * one-off events into UI actions. onCreate adds the lazily built OrderDetailsSections group to the
 * adapter once. onViewCreated binds the views and registers every observer, and only then writes
 * the order id into orderIdTrigger and sends the screen view. A loaded order rebuilds the
 * section's items; other events open a browser route, view a PDF, show a snackbar or ask for
 * storage permission.
 */
package nl.brasario.auctionplatform.features.orderdetails.presentation

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.navGraphViewModels
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import links.openLink
import crashreporting.CrashReporter
import decoration.DividerDecoration
import app.di.RedirectToBrowserAction
import payment.OpenUrlEvent
import payment.PaymentLinkMissingEvent
import app.flow.HiltFragmentBase
import events.ObserverWrapper
import app.navigation.orders.OrderDetailsArgs
import app.orders.items.OrderDetailItem
import app.orders.items.OrderDetailsSections
import app.orders.items.OrderLineItem
import app.orders.items.PaymentOrderItem
import app.order.OrderDetails
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import app.ui.binding2.OrderDetailsBinding
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import timber.log.Timber
import tracking.screenview.ScreenView

@AndroidEntryPoint
class OrderDetailsFragment : HiltFragmentBase(7) {
    /**
     * Scoped to the order_details_graph navigation graph rather than to this fragment, so the same
     * view model instance is shared by destinations in that graph and outlives this fragment's
     * view.
     */
    val viewModel: OrderDetailsViewModel by navGraphViewModels(R.id.order_details_graph) { defaultViewModelProviderFactory }
    private val args by navArgs<OrderDetailsArgs>()

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created; the grant or denial is handled by
     * OrderDetailsPermissionCallback.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), OrderDetailsPermissionCallback(this))

    private lateinit var binding: OrderDetailsBinding
    private val adapter: GroupieAdapter = GroupieAdapter()
    /**
     * Lazy so the callbacks, which reach viewModel and args, are built only on first use in
     * onCreate rather than during construction; the retry lambda reads args.orderId at click time.
     */
    private val sections = lazy {
        OrderDetailsSections(
            onClickRetry = { viewModel.orderIdTrigger.value = args.orderId },
            onClickMakeReservation = this::openUrl,
            onClickOpenVoucher = viewModel::downloadVoucherOrEticket,
            onClickDownloadInvoice = viewModel::downloadInvoice,
            onClickPayment = viewModel::startPaymentFlow,
            onClickMoreInfo = viewModel::showMoreInfo,
            onClickOpenEticket = viewModel::downloadVoucherOrEticket,
            onClickOpenAuction = viewModel::openAuction,
            onClickTrackOrder = this::openUrl,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, not onViewCreated, because the adapter field outlives view recreation
        // and adding the group on each new view would add it again.
        adapter.add(sections.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = OrderDetailsBinding.bind(view)
        // Pull-to-refresh writes the same order id into the trigger as the first load at the end
        // of this method does.
        binding.swipeRefresh.setOnRefreshListener { viewModel.orderIdTrigger.value = args.orderId }
        binding.recyclerView.adapter = adapter
        val rv = binding.recyclerView
        rv.addItemDecoration(DividerDecoration(requireContext(), null))

        viewModel.apply {
            // PaymentLinkMissingEvent shows a generic error snackbar; OpenUrlEvent navigates to
            // the browser redirect action with the event's URL.
            voucherDownloadState.observe(viewLifecycleOwner, ObserverWrapper { event ->
                when (event) {
                    PaymentLinkMissingEvent -> {
                        Snackbar.make(requireView(), R.string.message_error, Snackbar.LENGTH_LONG).show()
                    }
                    is OpenUrlEvent -> {
                        findNavController().navigate(RedirectToBrowserAction(event.url))
                    }
                }
            })
            order.observe(viewLifecycleOwner) {
                when (it) {
                    is MessageErrorState -> {
                        // The refresh spinner is cleared on both error and loaded states; the
                        // loading state leaves it as it is.
                        binding.swipeRefresh.isRefreshing = false
                        sections.value.showError()
                    }
                    is MessageLoadedState<OrderDetails> -> {
                        binding.swipeRefresh.isRefreshing = false
                        // Items are ordered payment first, then one OrderLineItem per order line,
                        // then the order detail item; an order with 2 lines gives 4 groups.
                        val dividerTypes = mutableListOf<Group>()
                        val orderPayment = PaymentOrderItem(it.data, sections.value.onClickPayment)
                        dividerTypes.add(orderPayment)
                        it.data.lines.forEach { orderLine ->
                            dividerTypes.add(
                                OrderLineItem(
                                    orderLine,
                                    it.data.wonDate,
                                    sections.value.onClickMakeReservation,
                                    sections.value.onClickOpenVoucher,
                                    sections.value.onClickOpenEticket,
                                    sections.value.onClickTrackOrder,
                                    sections.value.onClickMoreInfo,
                                    sections.value.onClickOpenAuction
                                )
                            )
                        }
                        val orderDetailItem = OrderDetailItem(it.data, sections.value.onClickPayment, sections.value.onClickTrackOrder, sections.value.onClickDownloadInvoice)
                        dividerTypes.add(orderDetailItem)

                        // isAppendMode decides whether the new groups are appended to the section
                        // or replace its current items.
                        if (sections.value.isAppendMode) {
                            sections.value.appendItems(dividerTypes)
                        } else {
                            sections.value.setItems(dividerTypes)
                        }
                    }
                    MessageLoadingState -> {
                        sections.value.showLoading()
                    }
                }
            }
            invoiceDownloadState.observe(viewLifecycleOwner, ObserverWrapper { resId -> Snackbar.make(binding.coordinator, resId, Snackbar.LENGTH_SHORT).show() })
            // A download error leads to the storage permission request rather than to a message.
            downloadError.observe(viewLifecycleOwner, ObserverWrapper { requestPermission() })
            eticketState.observe(viewLifecycleOwner, ObserverWrapper { uri ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, "application/pdf")
                    // The read grant lets the viewing app open the content URI; assigning flags
                    // replaces any others on the intent.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    // When no installed app can view PDFs, the exception is recorded and the user
                    // sees a snackbar instead of a crash.
                    crashReporter.recordException(exception)
                    Timber.d("No application found to open vouchers")
                    Snackbar.make(binding.coordinator, R.string.message_url_error_no_path, Snackbar.LENGTH_SHORT).show()
                }
            })
        }

        // Set only after all observers are registered, so the first loading, loaded or error state
        // reaches them.
        viewModel.orderIdTrigger.value = args.orderId
        // The page path embeds the order id, so an order id of 42 gives
        // "/myauctions/wonauction/42.html".
        val map = mapOf(
            "app_pagepath" to "/myauctions/wonauction/${args.orderId}.html",
            "app_page_title" to AnalyticsScreen.ACCOUNT_ORDER_DETAILS.screenName,
            "page_type" to AnalyticsScreen.ACCOUNT_ORDER_DETAILS.screenType
        )

        // The extra data is set before the screen view is tracked.
        viewModel.tracker.apply {
            analytics.setExtraData(map)
            analytics.track(ScreenView)
        }
    }

    private fun requestPermission() {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // When the system asks for a rationale, the dialog is shown first and its confirm callback
        // launches the same single-permission request as the else branch.
        if (shouldShowRequestPermissionRationale(permission)) {
            val dialog = StorageRationaleDialogFragment { permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) }
            dialog.show(childFragmentManager, null)
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    private fun openUrl(url: String) {
        // Used for the make-reservation and track-order callbacks; hands the fragment, the
        // coordinator view and the crash reporter to openLink.
        openLink(this, url, binding.coordinator, crashReporter)
    }
}
