package nl.brasario.auctionplatform.features.favorites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import user.UserRepository

/**
 * [flow] with the customer's favorites applied: each value and each change of the favorites is
 * passed through [onFavoritesUpdated], with null favorites while the user is logged out.
 */
fun <T> updateFavorites(
    flow: Flow<T>,
    favoritesRepository: FavoritesRepository,
    userRepository: UserRepository,
    onFavoritesUpdated: (T, Set<String>?) -> T,
): Flow<T> =
    flow.updateFavorites(favoritesRepository, userRepository) { value, favorites ->
        flowOf(onFavoritesUpdated(value, favorites))
    }
