/*
 * Builds the countdown state for an auction detail, reading the current user once from the user
 * flow. The style is chosen in two steps: first a base style from the lot's theme color or the
 * default, then a bidder style if the signed-in user leads or has bid. Each branch keeps the same
 * seconds remaining.
 */
package nl.brasario.auctionplatform.features.auctiondetail.usecase

import android.content.Context
import androidx.core.content.ContextCompat
import app.auction2.AuctionDetail
import app.auction2.hasBidFrom
import app.auction2.isLeadingBidder
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import user.UserRepository
import app.auction.DefaultStyle
import app.auction.HighestBidStyle
import app.auction.OverBidStyle
import state.ThemedStyle
import app.auction.VisibleCountdown

class GetAuctionProgressColor(
    private val context: Context,
    private val themeProvider: ThemeProvider,
    private val userRepository: UserRepository,
) {

    suspend fun getProgressState(duration: Long, auction: AuctionDetail, color: String?): VisibleCountdown {
        val user = userRepository.getUserFlow().first()
        // With no theme name the default style is used; otherwise the theme's DYNAMIC500 color is
        // paired with white text.
        var state: VisibleCountdown = if (color == null) {
            VisibleCountdown(
                secondsRemaining = duration.toInt(),
                DefaultStyle(context),
            )
        } else {
            VisibleCountdown(
                secondsRemaining = duration.toInt(),
                ThemedStyle(
                    dynamicColor = themeProvider.getColorInt(
                        themeName = color,
                        color = DynamicColor.DYNAMIC500
                    ),
                    textColor = ContextCompat.getColor(context, R.color.white),
                ),
            )
        }
        // A signed-in user's bid position replaces the base style: leading gives the highest-bid
        // style, having any bid that is not leading gives the overbid style. Guests and users who
        // never bid keep the base style.
        if (user != null) {
            if (auction.isLeadingBidder(user)) {
                state =
                    VisibleCountdown(
                        secondsRemaining = duration.toInt(),
                        HighestBidStyle(context),
                    )
            } else if (auction.hasBidFrom(user)) {
                state =
                    VisibleCountdown(
                        secondsRemaining = duration.toInt(),
                        OverBidStyle(context),
                    )
            }
        }
        return state
    }
}
