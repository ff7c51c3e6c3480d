package nl.brasario.auctionplatform.features.main.usecase

import app.auction2.Auction
import nl.brasario.auctionplatform.features.main.repository.MainRepository
import crashreporting.CrashReporter
import kotlin.coroutines.cancellation.CancellationException

class GetAuctionOfTheDayUseCase(
    val repository: MainRepository,
    val crashReporter: CrashReporter
) {
    suspend operator fun invoke(): Auction? {
        // Every failure other than cancellation is logged and becomes null, so callers never see
        // an exception.
        return runCatching {
            repository.getAuctionOfTheDay()
        }.getOrElse { throwable ->
            if (throwable is CancellationException) throw throwable
            crashReporter.log("Couldn't fetch the auction of the day $throwable")
            null
        }
    }
}
