package nl.brasario.auctionplatform.features.profile.sections.address.usecase

import timber.log.Timber
import app.holder.ErrorMapper
import crashreporting.CrashReporter
import com.brasario.models.common.address.Address
import com.squareup.moshi.JsonDataException
import user.UserRepository
import dh.UpdateResult
import java.io.IOException
import retrofit2.HttpException

/**
 * Persists an updated address and maps the outcome onto a [dh.UpdateResult].
 *
 * On success returns the updated address; on an HTTP error it pulls per-field validation messages
 * (street, house number, city, postal code, country) out of the API error model; anything else
 * collapses to a generic failure with no field messages. HTTP and JSON errors are reported to the
 * [crashReporter].
 */
class UpdateAddressUseCase(
    private val repository: UserRepository,
    private val errorParser: ErrorMapper,
    private val crashReporter: CrashReporter,
) {
    suspend fun update(address: Address): UpdateResult {
        return try {
            val updatedAddress = repository.updateAddress(address)
            UpdateResult.Success(updatedAddress)
        } catch (e: HttpException) {
            Timber.e(e)
            crashReporter.report(e)

            // The parsed model may be null, in which case every field message below is null too.
            val errorModel = errorParser.parseErrorResponse(e)
            // Keys must match the API's error field names; an unmatched key leaves that field's
            // message null.
            UpdateResult.Failure(
                street = errorModel?.findError("street")?.message,
                houseNumber = errorModel?.findError("houseNumber")?.message,
                city = errorModel?.findError("city")?.message,
                postalCode = errorModel?.findError("postalCode")?.message,
                country = errorModel?.findError("country")?.message
            )
        } catch (e: JsonDataException) {
            crashReporter.report(e)
            Timber.e(e)
            UpdateResult.Failure()
        } catch (e: IOException) {
            Timber.e(e)
            UpdateResult.Failure()
        }
    }
}
