package nl.brasario.auctionplatform.features.main.usecase

import app.auction2.Auction
import nl.brasario.auctionplatform.features.main.repository.MainRepository
import crashreporting.CrashReporter

class GetAuctionOfTheDayUseCase(
    val repository: MainRepository,
    val crashReporter: CrashReporter
) {
    suspend operator fun invoke(): Auction? {
        // Every failure is logged and becomes null, so callers never see an exception.
        return runCatching {
            repository.getAuctionOfTheDay()
        }.getOrElse { throwable ->
            crashReporter.log("Couldn't fetch the auction of the day $throwable")
            null
        }
    }
}
