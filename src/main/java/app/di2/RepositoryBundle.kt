/*
 * Groups the user, favorites and category repositories into one holder exposed to Java as plain
 * fields, with favorites allowed to be null.
 */
package app.di2

import user.UserRepository

import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository

class RepositoryBundle(
    @JvmField
    val userRepository: UserRepository,

    @JvmField
    val favoritesRepository: FavoritesRepository?,

    @JvmField
    val categoryRepository: CategoriesRepository,
)
