package loginresult

/** The server's error codes for a magic link that can't be used any more (expired or used). */
object MagicLinkErrorCodes {
    val codes = setOf("MagicLoginTokenExpired", "MagicLoginTokenInvalid")
}
