package nl.brasario.auctionplatform.features.gamification.scorecard.presentation

import androidx.navigation.NavDirections
import app.di.HowItWorksAction
import nl.brasario.auctionplatform.features.gamification.scorecard.model.SpinTheWheelComponentConfig

/**
 * Where the scorecard screen leads.
 */
object ScorecardFragmentDirections {
    /** The explanation of the spin wheel, for the user's current tokens and cost of a spin. */
    fun actionScorecardFragmentToHowItWorksFragment(scorecard: SpinTheWheelComponentConfig?): NavDirections =
        HowItWorksAction(scorecard)
}
