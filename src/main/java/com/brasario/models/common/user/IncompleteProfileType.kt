package com.brasario.models.common.user

/**
 * Which part of a profile still has to be filled in before the account is complete.
 */
enum class IncompleteProfileType {
    NAME,
    PHONE_NUMBER,
    TOTALLY_INCOMPLETE;

    companion object {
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
