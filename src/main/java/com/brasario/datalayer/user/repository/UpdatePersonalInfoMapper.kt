/*
 * Provides a function object that writes the first and last name from a profile-settings response
 * onto a given user, leaving the user's other fields as they were.
 */
package com.brasario.datalayer.user.repository

import com.brasario.models.common.user.User
import com.brasario.models.user.profile.api.ProfileSettingsResponse

private class UpdatePersonalInfoMapper(
    private val profile: ProfileSettingsResponse.Profile,
) : (User) -> User {
    override fun invoke(user: User): User {
        // copy builds a new User, so the caller has to use the returned value to see the new
        // names.
        return user.copy(
            firstName = profile.firstName,
            lastName = profile.lastName,
        )
    }
}
