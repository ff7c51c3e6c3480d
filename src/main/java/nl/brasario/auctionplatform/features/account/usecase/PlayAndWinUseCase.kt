/*
 * Fetches the play-and-win content from the content repository and returns null on HTTP or IO
 * failure, so callers get no content instead of an exception.
 */
package nl.brasario.auctionplatform.features.account.usecase

import crashreporting.CrashReporter
import java.io.IOException
import timber.log.Timber
import nl.brasario.auctionplatform.features.content.model.DynamicContent
import nl.brasario.auctionplatform.features.content.repository.ContentRepository
import retrofit2.HttpException

class PlayAndWinUseCase(
  private val repository: ContentRepository,
  private val crashReporter: CrashReporter
) {

  suspend fun getContent(): DynamicContent? {
    return try {
      repository.getPlayAndWinContent()
    } catch (httpException: HttpException) {
      crashReporter.record(httpException)
      Timber.e(httpException)
      null
    } catch (exception: IOException) {
      Timber.e(exception)
      null
    }
  }
}
