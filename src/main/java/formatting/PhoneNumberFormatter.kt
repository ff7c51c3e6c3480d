package formatting

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import timber.log.Timber

/**
 * Turns typed phone numbers into international form.
 */
class PhoneNumberFormatter(private val phoneNumberUtil: PhoneNumberUtil) {

    /**
     * [number] read against [region] (a short name such as "NL"), as "+" with country code and
     * national number: "06 12345678" with "NL" gives "+31612345678". Null when it cannot be parsed.
     */
    fun formatNumber(number: String?, region: String?): String? {
        return try {
            val phoneNumber = phoneNumberUtil.parse(number, region)
            "+" + phoneNumber.countryCode + phoneNumber.nationalNumber
        } catch (e: NumberParseException) {
            Timber.v(e)
            null
        }
    }
}
