@file:JvmName("PasswordRules")

package validation

/**
 * The character rules of a new password. Each pattern is matched against the whole password, so it
 * carries its own leading and trailing `.*`: a password passes a rule when it holds at least one
 * character of that kind anywhere.
 */
@JvmField
val UPPER_CASE = Regex(".*\\p{Lu}.*", RegexOption.DOT_MATCHES_ALL)

@JvmField
val LOWER_CASE = Regex(".*\\p{Ll}.*", RegexOption.DOT_MATCHES_ALL)

/** Anything that is neither a letter nor a digit, such as `!`, `#` or a space. */
@JvmField
val SYMBOL = Regex(".*[^\\p{L}\\p{N}].*", RegexOption.DOT_MATCHES_ALL)
