/*
 * Asks the account repository whether a phone number is already registered and maps the answer to
 * a PhoneCheckResult. The string overload parses the raw input with libphonenumber for a region
 * and passes the parsed number to the PhoneNumber overload. That overload builds the request,
 * calls the repository and turns HTTP, I/O and JSON-data exceptions into PhoneNumberError,
 * reporting the HTTP and JSON ones.
 */
package nl.brasario.auctionplatform.features.account.usecase

import com.brasario.models.user.api.PhoneNumberInUseRequest
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import logging.Log
import app.holder3.TaggedHolder
import nl.brasario.auctionplatform.features.account.repository.AccountRepository
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension
import results.PhoneCheckResult
import results.PhoneDoesNotExist
import results.PhoneExists
import results.PhoneNumberError
import retrofit2.HttpException

class CheckPhoneNumberUseCase(
    private val repository: AccountRepository,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val errorParser: TaggedHolder,
    private val crashReporter: CrashReporter
) {

    suspend fun checkPhoneNumber(phoneNumber: PhoneNumber): PhoneCheckResult {
        return try {
            // The request carries the shortName of the PhoneExtension whose numeric code equals
            // the number's country code, plus the national number as digits.
            val result = repository.checkPhoneNumberInUse(
                request = PhoneNumberInUseRequest(
                    // Unknown country codes fall back to the NONE extension
                    countryCode = (PhoneExtension.entries.firstOrNull { it.code == phoneNumber.countryCode }
                        ?: PhoneExtension.NONE).shortName,
                    phoneNumber = phoneNumber.nationalNumber.toString()
                )
            )

            // When the number is in use, the masked and tokenized emails must be present;
            // phoneNumber joins country code and national number with no separator, so 31 and
            // 612345678 give 31612345678.
            return if (result.isPhoneNumberInUse) {
                PhoneExists(
                    maskedEmail = result.maskedEmail!!,
                    phoneNumber = "${phoneNumber.countryCode}${phoneNumber.nationalNumber}",
                    tokenizedEmail = result.tokenizedEmail!!
                )
            } else PhoneDoesNotExist
        } catch (e: HttpException) {
            Log.e { e.toString() }
            crashReporter.report(e)
            val errorResponse = errorParser.parseErrorResponse(e)
            val message = errorResponse?.errors?.firstOrNull()?.message
            PhoneNumberError(message)
        } catch (e: IOException) {
            // I/O failures are logged but not reported.
            Log.e { e.toString() }
            PhoneNumberError(null)
        } catch (e: JsonDataException) {
            Log.e { e.toString() }
            crashReporter.report(e)
            PhoneNumberError(null)
        }
    }

    /**
     * Only parse failures are caught here; network and JSON failures are already mapped by the
     * overload it calls.
     */
    suspend fun checkPhoneNumber(phoneNumber: String, region: String): PhoneCheckResult {
        return try {
            val parsedNumber = phoneNumberUtil.parse(phoneNumber, region)
            checkPhoneNumber(parsedNumber)
        } catch (e: NumberParseException) {
            // The message repeats the raw input and region exactly as given.
            PhoneNumberError("Failed to parse phone number: $phoneNumber for region $region")
        }
    }
}
