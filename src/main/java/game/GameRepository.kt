package game

import com.brasario.datalayer.user.repository.DefaultUserRepository

/**
 * The player of the Qualifio game: the user repository whose session id the game page gets as its
 * frontendSessionId cookie.
 */
class GameRepository(val userRepository: DefaultUserRepository)
