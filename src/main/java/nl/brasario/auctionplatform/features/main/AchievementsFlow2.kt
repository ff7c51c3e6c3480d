package nl.brasario.auctionplatform.features.main

import com.brasario.models.common.user.User
import model.BooleanResult

class AchievementsFlow2 {

    /**
     * The gamification flag is negated, so with gamification on the user pairs with false (join
     * the user's gamification room).
     */
    operator fun invoke(user: User?, result: BooleanResult) = user to !result.enableGamification

}
