/*
 * Navigation directions for the phone-number-exists action, carrying three string arguments in a
 * Bundle.
 */
package app.registration

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

data class ActionShowPhoneNumberExist(
  val phoneNumber: String,
  val email: String,
  val tokenizedEmail: String
) : NavDirections {
  override val actionId: Int = R.id.actionShowPhoneNumberExist

  /**
   * A new Bundle is built on every read, with each key spelled exactly as the receiving
   * destination reads it.
   */
  override val arguments: Bundle
    @Suppress("CanBeVal", "LocalVariableName")
    get() {
    val __result = Bundle()
    __result.putString("phoneNumber", this.phoneNumber)
    __result.putString("email", this.email)
    __result.putString("tokenizedEmail", this.tokenizedEmail)
    return __result
  }
}
