package nl.brasario.auctionplatform.features.user.usecase

import accountscope.ReviewRepository
import com.google.common.collect.ImmutableSet

class UserLogoutUseCase(
    val accountScopedRepositories: ImmutableSet<ReviewRepository>
) {

    /**
     * Returns normally even when clears fail, so callers can't tell a partial wipe from a full
     * one.
     */
    suspend fun logoutUserAndForgetIt() {
        accountScopedRepositories.forEach { repository ->
            try {
                repository.clear()
            } catch (_: Throwable) {
                // Failures are ignored so the remaining repositories are still cleared.
            }
        }
    }
}
