package app.registration

import android.app.Activity
import android.content.Intent

/**
 * Reads the phone number from the result of the phone number hint; throws when the result holds
 * none.
 */
class PhoneNumberExtractor(
    private val activity: Activity,
    private val factory: PhoneNumberExtractorFactory,
) {
    fun extractPhoneNumber(data: Intent?): String = factory.create(activity).getPhoneNumberFromIntent(data)
}
