/*
 * Fetches the current user through the repository and turns IO, HTTP and JSON-parsing failures
 * into a null result. HTTP and JSON failures also go to the crash reporter, while IO failures are
 * only logged. refreshUser reduces this to a success flag.
 */
package nl.brasario.auctionplatform.features.user.usecase

import com.brasario.models.common.user.User
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import timber.log.Timber
import retrofit2.HttpException
import user.UserRepository
import java.io.IOException

class RefreshUserUseCase(
    private val userRepository: UserRepository,
    private val crashReporter: CrashReporter,
) {
    suspend fun getRefreshedUser(forceRefresh: Boolean): User? {
        return try {
            userRepository.getRefreshedUser(forceRefresh = forceRefresh)
        } catch (exception: IOException) {
            Timber.v(exception)
            null
        } catch (exception: HttpException) {
            Timber.v(exception)
            crashReporter.report(exception)
            null
        } catch (exception: JsonDataException) {
            Timber.v(exception)
            crashReporter.report(exception)
            null
        }
    }

    /**
     * Passes forceRefresh false, so it returns true only when the repository yields a non-null
     * user without throwing a caught exception.
     */
    suspend fun refreshUser(): Boolean = getRefreshedUser(forceRefresh = false) != null
}
