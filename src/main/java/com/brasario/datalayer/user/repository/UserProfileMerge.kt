package com.brasario.datalayer.user.repository

import com.brasario.models.common.user.User
import com.brasario.models.user.profile.UserProfile
import com.brasario.models.user.profile.ProfileModel

/**
 * Copies the fetched profile fields onto the stored user, keeping the stored phone number when the profile has none.
 */
private class UserProfileMerge(
    private val profileModel: ProfileModel
) : (User) -> User {
    override fun invoke(currentUser: User): User {
        // Throws ClassCastException unless the model is a UserProfile. Email and names always
        // overwrite the stored values; fields not named in copy stay unchanged.
        with(profileModel as UserProfile) {
            val merged = currentUser.copy(
                email = email,
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phoneNumber ?: currentUser.phoneNumber
            )
            return merged
        }
    }
}
