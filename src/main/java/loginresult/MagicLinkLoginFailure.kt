package loginresult

import androidx.annotation.StringRes

/**
 * A failed login with a magic link's token: [messageRes] says the link can't be used any more, or
 * is null when the failure had another cause (network, an unknown answer).
 */
class MagicLinkLoginFailure(@StringRes val messageRes: Int?)
