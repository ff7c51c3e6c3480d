/*
 * Parses and checks phone numbers with libphonenumber's PhoneNumberUtil. parseExtension finds a
 * region from the dialling code written in the number, parses the number against it, and maps the
 * region the library reports back to a PhoneExtension. validatePhoneNumber parses against a region
 * the caller supplies and returns EMPTY, VALID or INVALID. Timber logs each parse failure, which
 * then becomes null or INVALID instead of being thrown.
 */
package verification

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import timber.log.Timber
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase.VerifyPhoneNumberUseCase.Result
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension

class PhoneValidator(
    private val phoneUtil: PhoneNumberUtil,
) {
    fun parseExtension(phoneNumber: String?) = try {
        val parsedNumber =
            phoneUtil.parse(phoneNumber, resolveShortName(phoneNumber))
        val phoneExt = phoneUtil.getRegionCodeForNumber(parsedNumber)
        // A parsed number whose region matches no shortName gives NONE, which is distinct from the
        // null returned on a parse failure.
        PhoneExtension.entries.firstOrNull { it.shortName == phoneExt } ?: PhoneExtension.NONE
    } catch (ex: NumberParseException) {
        Timber.e(ex)

        null
    }

    fun validatePhoneNumber(
        phoneNumber: String?,
        phoneExt: String?,
    ): Result {
        // Null and empty input return EMPTY without any attempt to parse.
        if (phoneNumber.isNullOrEmpty()) {
            return Result.EMPTY
        }

        return try {
            val parsedNumber = phoneUtil.parse(phoneNumber, phoneExt)

            return if (phoneUtil.isValidNumber(parsedNumber)) {
                Result.VALID
            } else {
                Result.INVALID

            }
        } catch (ex: NumberParseException) {
            Timber.e(ex)
            Result.INVALID
        }
    }

    private companion object {
        // Short name of the first extension whose code appears in the number after "00" or "+".
        fun resolveShortName(phoneNumber: String?): String? {
            val phoneNumberCodeList = PhoneExtension.entries.mapNotNull { it.code }

            phoneNumberCodeList.forEach { code ->
                when {
                    // Codes are tried in entries order, and for each code "00" is checked before
                    // "+". The first code found anywhere in the string decides the result.
                    phoneNumber.orEmpty().contains("00$code") -> return PhoneExtension.entries
                        .find { it.code == code }
                        ?.shortName

                    phoneNumber.orEmpty().contains("+$code") -> return PhoneExtension.entries
                        .find { it.code == code }
                        ?.shortName
                }
            }

            // With a null region, libphonenumber parses only numbers written in international "+"
            // form and throws for the rest.
            return null
        }
    }
}
