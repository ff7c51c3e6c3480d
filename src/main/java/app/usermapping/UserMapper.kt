/*
 * Maps a customer-session response to a User. The status string must equal an enum name exactly,
 * including case, or else it becomes UNKNOWN.
 */
package app.usermapping

import com.brasario.models.common.user.User
import com.brasario.models.user.api.CustomerSessionResponse

fun CustomerSessionResponse.toUser(): User {
    return User(
        customerId = customerId,
        email = email,
        firstName = firstName,
        lastName = lastName,
        status = User.Status.entries.find { it.name == this.status }
            ?: User.Status.UNKNOWN,
        phoneNumber = phoneNumber,
        gigyaUID = gigyaUID
    )
}
