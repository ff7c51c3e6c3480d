package loginresult

/** A password login that succeeded; the user data is stored by then. */
data object LoginSuccess
