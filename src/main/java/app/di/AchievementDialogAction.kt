/*
 * Describes one navigation to the achievement dialog. Each read of arguments packs the badge into
 * a fresh bundle, and actionId names the navigation action. Equality, hash and text depend only on
 * the badge, so two actions with equal badges are interchangeable.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brasario.models.user.gamification.scorecard.Badge
import java.io.Serializable
import nl.brasario.auctionplatform.R

class AchievementDialogAction(
    val badge: Badge
) : NavDirections {

    override val arguments: Bundle get() {
        val result = Bundle()
        // The type check runs on the declared class and not on the instance, so the same branch is
        // taken for every badge; Parcelable wins when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(Badge::class.java)) {
            result.putParcelable("badge", this.badge as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Badge::class.java)) {
            result.putSerializable("badge", this.badge as Serializable)
        } else {
            throw UnsupportedOperationException(Badge::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    override val actionId: Int get() {
        return R.id.action_achievement_dialog
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementDialogAction) return false

        if (this.badge != other.badge) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.badge.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionAchievementDialog(badge=${this.badge})"
    }
}
