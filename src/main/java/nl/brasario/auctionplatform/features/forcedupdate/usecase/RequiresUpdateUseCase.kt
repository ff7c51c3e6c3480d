package nl.brasario.auctionplatform.features.forcedupdate.usecase

import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import javax.inject.Inject
import logging.LogHolder
import nl.brasario.auctionplatform.features.forcedupdate.repository.ForcedUpdateRepository
import retrofit2.HttpException

internal class RequiresUpdateUseCase @Inject constructor(
    private val repository: ForcedUpdateRepository,
    private val crashReporter: CrashReporter
) {

    /**
     * Every caught failure answers false, so a failed check never forces an update.
     */
    suspend fun requiresUpdate(): Boolean {
        return try {
            repository.requiresUpdate()
        } catch (e: HttpException) {
            LogHolder.logger.log()
            crashReporter.record(e)
            false
        } catch (e: JsonDataException) {
            LogHolder.logger.log()
            crashReporter.record(e)
            false
        } catch (e: IOException) {
            LogHolder.logger.log()
            false
        }
    }
}
