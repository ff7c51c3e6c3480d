package nl.brasario.auctionplatform.features.profile.sections.address.usecase

import timber.log.Timber
import crashreporting.CrashReporter
import com.squareup.moshi.JsonDataException
import dh.AddressResult
import dh.PostalCodeValidator
import java.io.IOException
import nl.brasario.auctionplatform.features.profile.sections.address.repository.AddressRepository
import retrofit2.HttpException
import app.executor.isIgnoredDisplayCharacter

/**
 * Resolves a [dh.AddressResult] from a postal code via the address repository.
 *
 * Validates the postal code, strips ignored characters, fetches the street and city, and reports
 * HTTP and JSON errors to the [crashReporter]. Every failure path collapses to a `None` result.
 */
class AddressFromPostalCodeUseCase(
    private val repository: AddressRepository,
    private val crashReporter: CrashReporter,
) {
    suspend fun resolve(postalCode: String, houseNumber: String): AddressResult {
        // Invalid codes return None before any network call.
        if (!PostalCodeValidator.isValid(postalCode)) return AddressResult.None

        return try {
            // Validation sees the raw input; ignored display characters are stripped only for the
            // request.
            val cleanedPostalCode = postalCode.filterNot { it.isIgnoredDisplayCharacter() }
            val address = repository.getInfoFromPostalCode(cleanedPostalCode, houseNumber)
            // An empty city or street counts as not found even when the call succeeds.
            if (address.city.isEmpty() || address.street.isEmpty()) return AddressResult.None
            AddressResult.Found(address.street, address.city)
        } catch (e: HttpException) {
            Timber.e(e)
            crashReporter.report(e)
            AddressResult.None
        } catch (e: JsonDataException) {
            Timber.e(e)
            crashReporter.report(e)
            AddressResult.None
        } catch (e: IOException) {
            Timber.e(e)
            AddressResult.None
        }
    }
}
