/*
 * Checks phone input with libphonenumber and also keeps the view model's phone extension aligned
 * with the region of the parsed number. The current extension serves as the default region for
 * parsing. A region found for the number is mapped back to a PhoneExtension entry, or to NONE when
 * no entry matches.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber
import timber.log.Timber
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension
import uitext.LabelValue

private class PhoneErrorValidator(private val viewModel: RegistrationViewModel) : (String?) -> LabelValue? {
    override fun invoke(p1: String?) = with(p1) {
        // Null input means no error and leaves the extension untouched.
        if (p1 == null) {
            null
        } else {
            val liveData = viewModel.phoneExtension
            val phoneUtil = viewModel.phoneNumberUtil
            val number: Phonenumber.PhoneNumber? = try {
                val extension = liveData.value
                phoneUtil.parse(p1, extension?.shortName)
            } catch (e: NumberParseException) {
                Timber.v("Failed to parse phone number: $p1")
                null
            }
            if (number != null) {
                val shortName = phoneUtil.getRegionCodeForNumber(number)
                if (shortName != null) {
                    val phoneExtension = PhoneExtension.entries.firstOrNull { it.shortName == shortName }
                    liveData.value = phoneExtension ?: PhoneExtension.NONE
                }
            }
            if (number == null || !phoneUtil.isValidNumber(number)) {
                // A single space is the error marker for unparsable or invalid numbers.
                LabelValue(" ")
            } else {
                null
            }
        }
    }

}
