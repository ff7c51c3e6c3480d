package nl.brasario.auctionplatform.features.gamification.scorecard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Config for the Spin The Wheel component data-driven:
 * - rewardBalance: user's current reward balance (e.g. 275)
 * - pointToSpinTheWheel: points required to spin (e.g. 400)
 * - canSpinTheWheel: whether the user can spin the wheel
 */
@Parcelize
data class SpinTheWheelComponentConfig(
    val rewardBalance: Long = 275,
    val pointToSpinTheWheel: Long = 400,
    val canSpinTheWheel: Boolean = false
) : Parcelable
