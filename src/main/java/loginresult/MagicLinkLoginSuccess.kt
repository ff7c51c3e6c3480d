package loginresult

/** A login with a magic link's token that succeeded; the user data is stored by then. */
data object MagicLinkLoginSuccess
