/*
 * Navigation direction to the password-entry destination, carrying the mail address under the
 * "mailAddress" key.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

data class ActionEnterPassword(val mailAddress: String) : NavDirections {

    /**
     * A fresh Bundle is built on every read of arguments.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("mailAddress", mailAddress)
        }
     override val actionId: Int = R.id.action_EnterPassword
}
