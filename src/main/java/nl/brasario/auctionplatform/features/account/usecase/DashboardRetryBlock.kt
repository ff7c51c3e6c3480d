/*
 * Logs every error; for an IOException or HttpException it waits 30 seconds and returns true, and
 * any other error returns false at once.
 */
package nl.brasario.auctionplatform.features.account.usecase

import kotlinx.coroutines.delay
import timber.log.Timber
import retrofit2.HttpException
import java.io.IOException

internal fun DashboardRetryBlock(): suspend (Throwable) -> Boolean = {
    Timber.e(it)
    when (it) {
        is IOException -> { delay(30000L); true }
        is HttpException -> { delay(30000L); true }
        else -> false
    }
}
