/*
 * Sends a new phone number, with the force flag as given, through the user repository, and maps
 * the outcome to one of four results instead of letting JSON, network or HTTP errors reach the
 * caller.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase

import timber.log.Timber
import app.holder3.TaggedHolder
import com.squareup.moshi.JsonDataException
import user.UserRepository
import retrofit2.HttpException
import crashreporting.CrashReporter
import verification.PhoneFailure
import verification.PhoneNumberIdentical
import verification.PhoneNumberInUse
import verification.PhoneSuccess
import java.io.IOException

class UpdatePhoneNumberUseCase(
    private val repository: UserRepository,
    private val errorParser: TaggedHolder,
    private val crashReporter: CrashReporter
) {

    suspend fun update(phoneNumber: String, force: Boolean) = try {
        PhoneSuccess(repository.updatePhoneNumber(phoneNumber, force))
    } catch (error: JsonDataException) {
        crashReporter.report(error)
        Timber.e(error)
        PhoneFailure(null)
    } catch (error: IOException) {
        Timber.e(error)
        PhoneFailure(null)
    } catch (error: HttpException) {
        Timber.e(error)
        crashReporter.report(error)
        val errorResult = errorParser.parseErrorResponse(error)?.errors?.firstOrNull()
        // Known error codes from the API get their own result
        when (errorResult?.code) {
            "isIdentical" -> PhoneNumberIdentical(errorResult.message)
            "phoneInUse" -> PhoneNumberInUse(phoneNumber)
            else -> PhoneFailure(errorResult?.message)
        }
    }
}
