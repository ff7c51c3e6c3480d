/*
 * Keeps the favorite auction ids in a state flow, where the StateDefaults.EMPTY instance means not
 * loaded. setFavoriteIds stores a copy of a fetched set. Add and remove edit a copy of the current
 * set and publish it as a new SetHolder.
 */
package nl.brasario.auctionplatform.features.favorites.repository.datasource

import kotlinx.coroutines.flow.MutableStateFlow
import state3.SetHolder
import state3.StateDefaults

class FavoritesLocalDataSource {

  lateinit var favoriteIds: MutableStateFlow<SetHolder>

  fun addFavorite(id: String) {
    // This is an identity check, so before a load the edit is dropped instead of starting from an
    // empty set. The same applies after clear.
    if (favoriteIds.value === StateDefaults.EMPTY) return
    updateFavoriteIds { this += id }
  }

  fun removeFavorite(id: String) {
    if (favoriteIds.value === StateDefaults.EMPTY) return
    updateFavoriteIds { this -= id }
  }

  // Back to the not-loaded state, so the next load fetches the ids again (used on logout).
  fun clear() {
    favoriteIds.value = StateDefaults.EMPTY
  }

  fun setFavoriteIds(set: Set<String>) {
    favoriteIds.value = SetHolder(set.toSet())
  }

  private fun updateFavoriteIds(update: MutableSet<String>.() -> Unit) {
    val currentSet = favoriteIds.value.items.toMutableSet()
    update.invoke(currentSet)
    favoriteIds.value = SetHolder(currentSet)
  }

}
