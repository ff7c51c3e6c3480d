package remote

import com.brasario.datalayer.user.api.UserApiService

/**
 * The user API as DefaultUserRepository reaches it.
 */
class UserRemoteDataSource(val userApiService: UserApiService)
