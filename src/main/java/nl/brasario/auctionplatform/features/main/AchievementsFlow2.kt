package nl.brasario.auctionplatform.features.main

import com.brasario.models.common.user.User
import results.BooleanResult

class AchievementsFlow2 {

    /**
     * The flag is negated, so a true result pairs with false.
     */
    operator fun invoke(user: User, result: BooleanResult) = user to !result.value

}
