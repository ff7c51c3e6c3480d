/*
 * Calls buyLaughingSecond on the repository and turns the outcome into a Resource: Success when
 * the call returns, otherwise an error. Network and HTTP failures are logged and reported to the
 * crash reporter, while JSON failures are only logged. Exceptions of any other type are not caught
 * and reach the caller.
 */
package nl.brasario.auctionplatform.features.auctiondetail.usecase

import crashreporting.CrashReporter
import app.holder.ErrorMapper
import app.result.Resource
import com.squareup.moshi.JsonDataException
import java.io.IOException
import javax.inject.Inject
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import retrofit2.HttpException
import timber.log.Timber

class BuyLaughingSecondUseCase @Inject constructor(
    private val repository: AuctionDetailRepository,
    private val errorParser: ErrorMapper,
    private val crashReporter: CrashReporter,
) {
    suspend fun buyLaughingSecond(productId: String): Resource {
        return try {
            repository.buyLaughingSecond(productPid = productId)
            Resource.Success
        } catch (exception: IOException) {
            Timber.e(exception)
            crashReporter.report(exception)
            // Network failures carry no message.
            Resource.Error(null)
        } catch (exception: JsonDataException) {
            Timber.e(exception)
            Resource.Error(null)
        } catch (exception: HttpException) {
            Timber.e(exception)
            crashReporter.report(exception)

            val parsedError = errorParser.parseErrorResponse(exception)
            // A matching code anywhere in the error list counts. An unparsable body or an empty
            // list falls through to the generic error.
            val isExpired = parsedError?.errors?.firstOrNull {
                it.code == "ORD024"
            }

            if (isExpired != null) {
                Resource.ExpiredError
            } else {
                // The first error's message is used, so errors [{A, "x"}, {B, "y"}] give
                // Error("x"). A null parse result gives Error(null).
                Resource.Error(message = parsedError?.errors?.firstOrNull()?.message)
            }
        }
    }
}
