package loginresult

/**
 * A failed password login, carrying the server's message when it gave one (null for network and
 * parse failures).
 */
class LoginResult(val message: String?)
