/*
 * Reports logged in only when both the session token and the current user are non-null.
 */
package com.brasario.datalayer.user.repository

import com.brasario.models.common.user.User

private fun isLoggedIn(sessionToken: String?, currentUser: User?): Boolean {
    return sessionToken != null && currentUser != null
}
