package com.brasario.models.common.user

/**
 * Which part of a profile still has to be filled in before the account is complete.
 */
enum class IncompleteProfileType {
    NAME,
    PHONE_NUMBER,
    TOTALLY_INCOMPLETE;

    companion object {
        /** Nothing is missing; [of] gives null for such a user. */
        val NONE: IncompleteProfileType? = null

        /** Only the phone number, the way to reach the user, is missing. */
        val ADDRESS = PHONE_NUMBER

        /** Both the name and the phone number are missing. */
        val NAME_AND_ADDRESS = TOTALLY_INCOMPLETE

        /** Null when the user has a name and a phone number. */
        fun of(user: User): IncompleteProfileType? {
            val nameMissing = user.firstName.isEmpty() || user.lastName.isEmpty()
            val phoneMissing = user.phoneNumber.isEmpty()
            return when {
                nameMissing && phoneMissing -> TOTALLY_INCOMPLETE
                nameMissing -> NAME
                phoneMissing -> PHONE_NUMBER
                else -> null
            }
        }
    }
}
