/*
 * Adds or removes one auction favorite through the repository, but only for a logged-in user. A
 * successful change is sent to analytics. HTTP, JSON and IO failures become a FavoriteResult;
 * other exceptions propagate. HTTP errors are parsed through ErrorMapper for the first error's
 * message and code, logged and reported to the crash reporter. clearFavorites just forwards to the
 * repository.
 */
package nl.brasario.auctionplatform.features.favorites.usecase

import app.analytics.FavoriteActionEvent
import app.auction2.Auction
import app.holder.ErrorMapper
import timber.log.Timber
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import result.FavoriteResult
import retrofit2.HttpException
import tracking.Analytics
import user.UserRepository

class FavoritesUseCase(
  private val favoritesRepository: FavoritesRepository,
  private val analytics: Analytics,
  private val crashReporter: CrashReporter,
  private val errorMapper: ErrorMapper,
  private val userRepository: UserRepository,

) {
  suspend fun addFavorite(auction: Auction): FavoriteResult {
    try {
      // Logged-out users get NotLoggedIn without any repository call or analytics event.
      if (!userRepository.isUserLoggedIn()) {
        return FavoriteResult.NotLoggedIn
      }
      favoritesRepository.addFavorite(auction.id)
      // Tracked only after the repository call returns, so a failed add sends no event.
      analytics.track(
        FavoriteActionEvent(
          favorite = true,
          product = auction.productInformation,
          lotId = auction.lotId
        )
      )
      return FavoriteResult.Success
    } catch (e: HttpException) {
      val hammerResponse = errorMapper.parseErrorResponse(e)
      // The message and code both come from the first error only. Either is null when the body was
      // not parsed or lists no errors.
      val errorMessage = hammerResponse?.errors?.firstOrNull()?.message
      val errorCode = hammerResponse?.errors?.firstOrNull()?.code
      Timber.e(e)
      crashReporter.recordException(e)
      // Only addFavorite maps this code to Limit, which carries no message. removeFavorite returns
      // any code as a plain Failure.
      return if (errorCode == "ErrorFavoritesLimitReached") {
        FavoriteResult.Limit
      } else {
        FavoriteResult.Failure(errorMessage, errorCode)
      }
    } catch (e: JsonDataException) {
      Timber.e(e)
      crashReporter.recordException(e)
      // Malformed JSON gives a Failure with neither message nor code.
      return FavoriteResult.Failure(null, null)
    } catch (e: IOException) {
      Timber.e(e)
      // IO failures are logged but, unlike HTTP and JSON failures, not sent to the crash reporter.
      return FavoriteResult.Failure(null, null)
    }
  }

  suspend fun removeFavorite(auction: Auction): FavoriteResult {
    try {
      if (!userRepository.isUserLoggedIn()) {
        return FavoriteResult.NotLoggedIn
      }
      favoritesRepository.removeFavorite(auction.id)
      analytics.track(
        FavoriteActionEvent(
          favorite = false,
          product = auction.productInformation,
          lotId = auction.lotId
        )
      )
      return FavoriteResult.Success
    } catch (e: HttpException) {
      val hammerResponse = errorMapper.parseErrorResponse(e)
      val errorMessage = hammerResponse?.errors?.firstOrNull()?.message
      val errorCode = hammerResponse?.errors?.firstOrNull()?.code
      Timber.e(e)
      crashReporter.recordException(e)
      return FavoriteResult.Failure(errorMessage, errorCode)
    } catch (e: JsonDataException) {
      Timber.e(e)
      crashReporter.recordException(e)
      return FavoriteResult.Failure(null, null)
    } catch (e: IOException) {
      Timber.e(e)
      return FavoriteResult.Failure(null, null)
    }

  }

  // Forgets the favorites of the customer who logged out.
  fun clearFavorites() {
    favoritesRepository.clear()
  }

}
