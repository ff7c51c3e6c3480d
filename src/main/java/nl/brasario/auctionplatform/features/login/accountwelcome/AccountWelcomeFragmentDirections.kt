package nl.brasario.auctionplatform.features.login.accountwelcome

import androidx.navigation.NavDirections
import app.login.welcome.ActionCategory
import com.brasario.models.auction.category.Category

/**
 * The account welcome screen's way on (Safe Args form): "all auctions" opens the category screen with the given
 * category, as app.login.welcome.ActionCategory (action_welcome_to_global_select_category) builds it.
 */
object AccountWelcomeFragmentDirections {
    fun actionActionStatusToCurrentAuctions(category: Category): NavDirections = ActionCategory(category)
}
