/*
 * Navigates to the how-it-works screen with an optional wheel configuration under the key
 * "scorecard". Unlike the other actions here, its arguments getter never throws.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.gamification.scorecard.model.SpinTheWheelComponentConfig

class HowItWorksAction(
    val scorecard: SpinTheWheelComponentConfig?
) : NavDirections {

    override val arguments: Bundle
        get() {
        val result = Bundle()
        // A null scorecard is still written, as a null entry under the key. If the class were
        // neither Parcelable nor Serializable, no entry would be added at all.
        if (Parcelable::class.java.isAssignableFrom(SpinTheWheelComponentConfig::class.java)) {
            result.putParcelable("scorecard", this.scorecard as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SpinTheWheelComponentConfig::class.java)) {
            result.putSerializable("scorecard", this.scorecard as Serializable?)
        }

        return result
    }

    override val actionId: Int
        get() = R.id.action_how_it_works

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HowItWorksAction) return false

        if (this.scorecard != other.scorecard) return false

        return true
    }

    override fun hashCode(): Int {
        // A null scorecard hashes to 0.
        var result = this.scorecard?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "ActionHowItWorks(scorecard=${this.scorecard})"
    }
}
