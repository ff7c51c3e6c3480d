/*
 * Returns a copy of the given settings whose user is the constructor's user, possibly null.
 */
package nl.brasario.auctionplatform.settings

import com.brasario.models.common.user.User
import nl.brasario.auctionplatform.settings.model.HammerSettings

class UserTransform(private val user: User?) {
    suspend operator fun invoke(hammerSettings: HammerSettings): HammerSettings {
        return hammerSettings.copy(user = user)
    }
}
