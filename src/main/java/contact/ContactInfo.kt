package contact

/**
 * The contact details of the signed-in user as loaded with the profile: the email address and the
 * phone number, which may be missing.
 */
data class ContactInfo(
    val email: String,
    val phoneNumber: String?,
)
