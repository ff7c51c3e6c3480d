/*
 * Navigation action to the phone-number-exists sheet: actionId names the destination and each read
 * of arguments builds a new Bundle with the three strings.
 */
package phoneverify.args

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

data class ActionChangeNumberToPhoneNumberExistsSheet(
    val phoneNumber: String,
    val maskedEmail: String,
    val tokenizedEmail: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_phone_number_exists_sheet

    override val arguments: Bundle get() {
        val result = Bundle()
        // These keys match those read back by
        // ChangePhoneNumberPhoneNumberExistSheetArgs.fromBundle.
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("maskedEmail", this.maskedEmail)
        result.putString("tokenizedEmail", this.tokenizedEmail)
        return result
    }
}
