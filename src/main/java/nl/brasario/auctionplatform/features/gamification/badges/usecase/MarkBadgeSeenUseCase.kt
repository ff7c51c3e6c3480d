/*
 * Marks badges as seen through BadgesRepository and hands IllegalStateException and HttpException
 * to the crash reporter instead of the caller.
 */
package nl.brasario.auctionplatform.features.gamification.badges.usecase

import nl.brasario.auctionplatform.features.gamification.badges.repository.BadgesRepository
import crashreporting.CrashReporter
import retrofit2.HttpException

class MarkBadgeSeenUseCase(
    private val repository: BadgesRepository,
    private val crashReporter: CrashReporter
) {
    suspend fun markAsSeen(ids: ArrayList<String>) {
        try {
            repository.markAsSeen(ids)
        } catch (e: IllegalStateException) {
            // Any other exception type still reaches the caller.
            crashReporter.report(e)
        } catch (e: HttpException) {
            crashReporter.report(e)
        }
    }
}
