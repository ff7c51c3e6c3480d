/*
 * Shows one line of an order, picked by the orderLineId navigation argument, as a section in a
 * RecyclerView. The order comes from a view model shared across the order details navigation
 * graph. Once the order reaches the loaded state, the matching line is pushed into this fragment's
 * own view model. That view model's selectedAuction, errorMessage, consentState and userLocation
 * values then drive the section and the action button. Callbacks handed to the section send link,
 * image, consent and location taps back here, where the fragment opens links, navigates or asks
 * for coarse location permission.
 */
package nl.brasario.auctionplatform.features.orderdetails.orderlineinfo.presentation

import app.flow.ConfirmDialogFragment
import app.flow.HiltFragmentBase
import app.product.ActionItem
import app.product.OrderLineItems
import app.product.ProductDetailViewModel
import crashreporting.CrashReporter
import decoration.DividerDecoration
import links.openImage
import links.openLink
import app.order.OrderDetails
import com.google.android.material.snackbar.Snackbar
import nl.brasario.auctionplatform.databinding.FragmentOrderLineInfoBinding
import location.GeoPoint
import navargs.OrderLineInfoFragmentArgs
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import nl.brasario.auctionplatform.features.orderdetails.presentation.OrderDetailsViewModel
import events.ObserverWrapper
import tracking.screenview.ScreenView
import state.MessageLoadedState
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.net.Uri
import android.os.Bundle
import android.view.View

class OrderLineInfoFragment : HiltFragmentBase(6) {

    /**
     * Scoped to the order_details_graph, so it shares the order state loaded by the other screens
     * in that graph rather than loading its own.
     */
    private val orderDetailsViewModel by navGraphViewModels<OrderDetailsViewModel>(R.id.order_details_graph) { defaultViewModelProviderFactory }
    /**
     * Scoped to this fragment alone, unlike the graph-scoped order view model above, so it is
     * recreated each time this screen is entered.
     */
    private val orderLineViewModel by viewModels<OrderLineInfoViewModel>()

    private val navArgs by navArgs<OrderLineInfoFragmentArgs>()

    /**
     * Assigned in onViewCreated and reassigned for each new view, so it always points at the most
     * recent view.
     */
    lateinit var binding: FragmentOrderLineInfoBinding

    /**
     * Created once per fragment instance and so outlives each view; see onDestroyView.
     */
    private val adapter = com.xwray.groupie.GroupieAdapter()

    /**
     * Kept so a repeated order emission can remove the still-pending listener instead of stacking
     * one more per emission.
     */
    private var layoutScrollListener: View.OnLayoutChangeListener? = null

    /**
     * Must be assigned before openUrl or openUri runs, since both pass it on; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var crashReporter: CrashReporter

    /**
     * Lazy so the section, and the view model behind the bound openAuction reference, are only
     * resolved on first access in onCreate, after the fragment is attached.
     */
    private val orderLineSection by lazy {
        ProductDetailViewModel(
            { link -> openUrl(link.toString()) },
            ::openUri,
            getLineInfoViewModel()::openAuction,
            ::onClickAcceptConsent,
            ::onClickShowLocation,
        )
    }

    // Register the permissions callback, which handles the user's response to the
    // system permissions dialog. Save the return value, an instance of
    // ActivityResultLauncher.
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { sections: Map<String, Boolean> ->
        getLineInfoViewModel().onPermissionsGranted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added once per fragment instance, so across view recreation the adapter keeps the same
        // section and its state.
        adapter.add(orderLineSection)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to stop the old RecyclerView
        // staying reachable from it.
        FragmentOrderLineInfoBinding.bind(requireView()).recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentOrderLineInfoBinding.bind(view)

        binding.actionButton.setOnClickListener {
            getLineInfoViewModel().fetchUserLocation()
            findNavController().navigate(
                resId = R.id.action_orderLineInfoFragment_to_analysisLocationFragment,
                args = null,
            )
        }
        // Runs on every onViewCreated, against a freshly inflated list, so decorations do not pile
        // up.
        binding.recyclerView.addItemDecoration(DividerDecoration(requireContext(), null))
        binding.recyclerView.adapter = adapter

        orderDetailsViewModel.order.observe(viewLifecycleOwner) { state ->
            if (state is MessageLoadedState<OrderDetails>) {
                val order = state.data

                // first throws NoSuchElementException when no line has the requested id, so the id
                // must belong to the loaded order.
                val orderLine = order.lines.first { it.orderLineId == navArgs.orderLineId }

                val lineInfoViewModel = getLineInfoViewModel()
                // A point is built only when both coordinates are present; latitude 52.1 with a
                // null longitude gives null, and no location fetch follows.
                val location = if (orderLine.latitude != null && orderLine.longitude != null) {
                    GeoPoint(orderLine.latitude, orderLine.longitude)
                } else {
                    null
                }
                if (location != null) {
                    lineInfoViewModel.fetchUserLocation()
                }
                // selectedAuction is a LiveData whose observer below rebuilds the section and
                // toggles the action button.
                lineInfoViewModel.selectedAuction.setValue(orderLine)

                val screen = AnalyticsScreen.ACCOUNT_ORDER_LINE_INFO
                val analytics = getLineInfoViewModel().analyticsTracker.analytics
                analytics.setExtraData(
                    mapOf(
                        "app_page_title" to screen.screenName,
                        "app_pagepath" to "/myauctions/wonauction/short_summary/${order.orderId}/${navArgs.orderLineId}",
                        "page_type" to screen.screenType,
                    )
                )
                analytics.track(ScreenView)

                // Fires on the next layout pass of the list only; a negative dy scrolls toward the
                // top.
                layoutScrollListener?.let { binding.recyclerView.removeOnLayoutChangeListener(it) }
                layoutScrollListener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                        v.removeOnLayoutChangeListener(this)
                        // scroll to correct location after layout changed
                        binding.recyclerView.smoothScrollBy(0, -2000)
                    }
                }
                binding.recyclerView.addOnLayoutChangeListener(layoutScrollListener)
            }
        }

        // The action button and the action item both follow capabilities.isAuction, so they show
        // or hide together.
        getLineInfoViewModel().selectedAuction.observe(viewLifecycleOwner) {
            if (it.capabilities.isAuction) {
                binding.actionButton.visibility = View.VISIBLE
            } else {
                binding.actionButton.visibility = View.GONE
            }
            // productDetails is assigned before the update calls that follow.
            orderLineSection.productDetails = it
            orderLineSection.updateSummaries()
            // The section's own formatter turns the line into item rows, which replace the
            // previous rows.
            orderLineSection.lineItems.update(OrderLineItems(it, orderLineSection.itemFormatter).toList())
            orderLineSection.updateScoreRange()
            if (it.capabilities.isAuction) {
                orderLineSection.showActionItem(ActionItem(orderLineSection.firstAction, 0))
            } else {
                orderLineSection.hideActionItem()
            }
        }

        // The emitted Int is passed to Snackbar.make as a string resource id.
        getLineInfoViewModel().errorMessage.observe(viewLifecycleOwner, ObserverWrapper { errorMessage: Int ->
            Snackbar.make(binding.coordinator, errorMessage, Snackbar.LENGTH_SHORT).show()
        })

        getLineInfoViewModel().consentState.observe(viewLifecycleOwner) { isOfflineMode ->
            orderLineSection.isOfflineMode = isOfflineMode
            orderLineSection.updateSummaries()
        }

        getLineInfoViewModel().userLocation.observe(viewLifecycleOwner) { scoreRange ->
            orderLineSection.scoreRange = scoreRange
            orderLineSection.updateScoreRange()
        }

        // Runs on every view creation, on top of the calls made when the line has coordinates and
        // when the action button is clicked, so it can run more than once per screen.
        getLineInfoViewModel().fetchUserLocation()
    }

    /**
     * Returns the fragment-scoped instance, not the graph-scoped order view model.
     */
    fun getLineInfoViewModel() = orderLineViewModel

    private fun openUrl(link: String) {
        openLink(this, link, binding.coordinator, crashReporter)
    }

    private fun openUri(uri: Uri) {
        openImage(this, uri, binding.coordinator, crashReporter)
    }

    private fun onClickAcceptConsent() {
        findNavController().navigate(R.id.action_lineInfoDetail_to_accountConfigurationFragment)
    }

    /**
     * Called when the user clicks the Show Location button
     */
    private fun onClickShowLocation() {

        // True after an earlier denial without "don't ask again"; a confirm dialog then explains
        // the request first, and declining it does nothing.
        if (shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION)) {
            ConfirmDialogFragment(
                onAccepted = {
                    // You can directly ask for the permission.
                    // The registered ActivityResultCallback gets the result of this request.
                    permissionLauncher.launch(
                        arrayOf(ACCESS_COARSE_LOCATION)
                    )
                },
                onDeclined = {},
            ).show(childFragmentManager, ConfirmDialogFragment::class.java.simpleName)
        } else {
            // No explanation needed, we can request the permission.
            permissionLauncher.launch(
                arrayOf(ACCESS_COARSE_LOCATION)
            )
        }
    }
}
