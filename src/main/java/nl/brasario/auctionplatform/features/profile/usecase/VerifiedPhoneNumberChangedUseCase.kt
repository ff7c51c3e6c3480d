package nl.brasario.auctionplatform.features.profile.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.mapNotNull
import user.UserRepository

/**
 * The stored user's phone number changes once a new number is verified (the verification refreshes
 * the user), so its changes are the verified phone numbers.
 */
class VerifiedPhoneNumberChangedUseCase(private val userRepository: UserRepository) {

    /**
     * Each newly verified phone number; the number stored when collecting starts is not emitted.
     */
    fun observeUpdates(): Flow<String> =
        userRepository.getUserFlow()
            .mapNotNull { it?.phoneNumber }
            .distinctUntilChanged()
            .drop(1)
}
