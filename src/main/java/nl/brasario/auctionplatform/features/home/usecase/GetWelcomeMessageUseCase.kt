/*
 * Builds greeting strings for the current user. One greeting picks random lines from two string
 * arrays and adds the first name, and the other fills a string resource with that name.
 */
package nl.brasario.auctionplatform.features.home.usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.brasario.auctionplatform.R
import user.UserRepository

class GetWelcomeMessageUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository,
) {
    private val welcomingMessages = context.resources.getStringArray(R.array.welcoming_messages)
    private val continueBiddingMessages =
        context.resources.getStringArray(R.array.continue_bidding_messages)

    suspend fun getWelcomingMessage(): String {
        // Only the first user the flow emits is used. A name "Ann" gives "<welcome> Ann!
        // <continue> ", while a null or empty name drops both the space and the name.
        return userRepository.getUserFlow().map { user ->
            val nameStr = user?.firstName?.takeIf { name -> name.isNotEmpty() }
            val extraStr = if (nameStr == null) {
                ""
            } else {
                " $nameStr"
            }

            welcomingMessages.random() + "$extraStr! ${continueBiddingMessages.random()} "
        }.first()
    }

    suspend fun getContinueBiddingMessage(): String {
        // A missing user or a null first name fills the format with an empty string.
        return context.getString(R.string.continue_bidding_text,
            (userRepository.getUserFlow().firstOrNull()?.firstName ?: ""))

    }
}
