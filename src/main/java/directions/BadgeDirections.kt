package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brasario.models.user.gamification.scorecard.Badge
import nl.brasario.auctionplatform.R

/**
 * Opens the achieved dialog for a badge the user just gained; the dialog reads its "badge"
 * argument.
 */
data class BadgeDirections(val badge: Badge) : NavDirections {
    override val actionId: Int = R.id.achievedDialogFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("badge", badge) }
}
