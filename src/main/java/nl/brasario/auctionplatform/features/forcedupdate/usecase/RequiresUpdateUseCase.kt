/*
 * Wraps the forced-update check so that HTTP, JSON and I/O failures return false instead of
 * throwing, which means a failed check never forces an update. HTTP and parsing errors are logged
 * and recorded.
 */
package nl.brasario.auctionplatform.features.forcedupdate.usecase

import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber
import nl.brasario.auctionplatform.features.forcedupdate.repository.ForcedUpdateRepository
import retrofit2.HttpException

class RequiresUpdateUseCase @Inject constructor(
    private val repository: ForcedUpdateRepository,
    private val crashReporter: CrashReporter
) {

    suspend fun requiresUpdate(): Boolean {
        return try {
            repository.requiresUpdate()
        } catch (e: HttpException) {
            Timber.e(e)
            crashReporter.record(e)
            false
        } catch (e: JsonDataException) {
            Timber.e(e)
            crashReporter.record(e)
            false
        } catch (e: IOException) {
            Timber.e(e)
            false
        }
    }
}
