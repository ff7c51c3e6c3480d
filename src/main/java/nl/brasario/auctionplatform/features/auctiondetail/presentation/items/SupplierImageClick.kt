/*
 * Handles a supplier image tap by opening the supplier's URL through the view model's navigator,
 * then recording a SupplierClickEvent with the supplier's name.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import app.analytics.SupplierClickEvent
import app.auction2.Supplier
import navigation.UrlDestination
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class SupplierImageClick(
    private val actions: AuctionDetailActions,
) : (Supplier) -> Unit {
    override fun invoke(supplier: Supplier) {
        val viewModel = actions.fragment.viewModel
        // Without a URL neither navigation nor tracking happens, while a missing name skips only
        // the tracking.
        supplier.supplierUrl?.let { url ->
            viewModel.navigator.navigate(UrlDestination(url))
            supplier.supplierName?.let { name ->
                viewModel.analytics.track(SupplierClickEvent(name))
            }
        }
    }
}
