/*
 * Turns the customer service link into a Result2, returning Error without calling the repository
 * when no user is logged in. Network, HTTP and JSON failures each become Error, and only the HTTP
 * and JSON ones go to the crash reporter.
 */
package nl.brasario.auctionplatform.features.customerservice.usecase

import com.squareup.moshi.JsonDataException
import timber.log.Timber
import nl.brasario.auctionplatform.features.customerservice.repository.CustomerServiceRepository
import crashreporting.CrashReporter
import app.result.Result2
import retrofit2.HttpException
import user.UserRepository
import java.io.IOException

class GetCustomerServiceLinkUseCase(
    private val userRepository: UserRepository,
    private val customerServiceRepository: CustomerServiceRepository,
    private val crashReporter: CrashReporter
) {

    suspend operator fun invoke(): Result2<String> {
        return try {
            if (!userRepository.isUserLoggedIn()) {
                Timber.w("Unauthenticated")
                // This return leaves invoke directly, so the repository is never called.
                return Result2.Error
            }
            // No branch below catches the IllegalStateException for missing data, so it reaches
            // the caller.
            val res = customerServiceRepository.getCustomerServiceLink()
            Result2.Success(res)
        } catch (e: IOException) {
            // Network failures are logged but not reported
            Timber.v("Network error")
            Result2.Error
        } catch (e: HttpException) {
            Timber.v("HTTP error")
            crashReporter.report(e)
            Result2.Error
        } catch (e: JsonDataException) {
            Timber.v("JSON parsing error")
            crashReporter.report(e)
            Result2.Error
        }
    }
}
