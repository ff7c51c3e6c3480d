/*
 * Opens the review destination for the auction currently held by the fragment's detail section. It
 * collects the ids of the category's sub-menu items plus the category's own id, wraps them with
 * the ERP product id in a ReviewNavigation, stores that in a Bundle under "route" and navigates
 * with the fragment's nav controller.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import android.os.Bundle
import android.os.Parcelable
import navigation.NavigationHelper
import com.brasario.compose.navigation.HammerNavigation
import com.brasario.compose.navigation.screens.ReviewNavigation
import java.io.Serializable
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class ReviewCategoryCallback(
    private val receiver: AuctionDetailActions
) : () -> Unit {
    override fun invoke() {
        val fragment = receiver.fragment
        // Does nothing when the section holds no auction detail.
        val auctionDetail = fragment.auctionDetailSection.auctionDetail ?: return
        val category = auctionDetail.category
        // Sub-menu ids come first, then the category id: sub-menus 4 and 7 under category 2 give
        // [4, 7, 2]; a null category gives an empty list.
        val categoryIds = ArrayList(
            (category?.subMenuItems?.map { it.id } ?: emptyList()) + listOfNotNull(category?.id)
        )
        val navController = NavigationHelper.findNavController(fragment)
        val navigation = ReviewNavigation(auctionDetail.erpProductId, categoryIds)
        val bundle = Bundle()
        // The route argument is stored according to the kind of HammerNavigation
        if (Parcelable::class.java.isAssignableFrom(HammerNavigation::class.java)) {
            bundle.putParcelable("route", navigation as Parcelable)
        } else {
            // Throws when the route type is neither Parcelable nor Serializable, so navigation
            // never starts without a route.
            if (!Serializable::class.java.isAssignableFrom(HammerNavigation::class.java)) {
                throw UnsupportedOperationException(
                    HammerNavigation::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("route", navigation as Serializable)
        }
        navController.navigate(R.id.action_mainFragment_to_reviewFragment, bundle, null, null)
    }
}
