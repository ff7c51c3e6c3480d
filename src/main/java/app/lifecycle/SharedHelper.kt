package app.lifecycle

import com.brasario.models.common.user.User
import com.facebook.FacebookSdk
import kotlinx.coroutines.flow.Flow
import user.UserRepository

/**
 * Gives view models the signed-in user from [UserRepository] without the rest of the repository.
 * The flow emits null while nobody is signed in.
 */
class SharedHelper(private val userRepository: UserRepository) {

    fun getRepositoryData(): Flow<User?> = userRepository.getUserFlow()

    fun observeUser(): Flow<User?> = userRepository.getUserFlow()

    /**
     * Given marketing consent, Facebook logs app events on its own and collects the advertising id.
     * Until the SDK is initialized there is nothing to switch on.
     */
    fun enableMarketing() {
        if (!FacebookSdk.isInitialized()) return
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
    }
}
