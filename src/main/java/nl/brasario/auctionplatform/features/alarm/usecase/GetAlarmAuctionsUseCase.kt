/*
 * Produces a live list of auctions for the stored alarms. Each new alarm list becomes a lookup of
 * auctions by the alarms' ERP ids. The results then go through updateFavorites, whose lambda marks
 * each auction with its favorite state.
 */
package nl.brasario.auctionplatform.features.alarm.usecase

import app.auction2.Auction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import nl.brasario.auctionplatform.features.alarm.database.AlarmEntity
import nl.brasario.auctionplatform.features.alarm.repository.AlarmRepositoryImpl
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.updateFavorites
import user.UserRepository

class GetAlarmAuctionsUseCase(private val alarmRepository: AlarmRepositoryImpl, private val auctionDetailRepository: AuctionDetailRepository, private val favoritesRepository: FavoritesRepository, private val userRepository: UserRepository) {

    fun getAuctions(): Flow<List<Auction>> {
        // With mapLatest, a lookup still running is cancelled when a newer alarm list arrives, so
        // only the latest list's auctions are emitted.
        val auctions = alarmRepository.getAlarms().mapLatest { alarms: List<AlarmEntity> ->
            auctionDetailRepository.getAuctionsByErpProductIds(alarms.map { it.erpId })
        }
        // The favorites collection may be null; then the safe call makes isFavorite null rather
        // than false for every auction.
        return updateFavorites(auctions, this.favoritesRepository, this.userRepository) { list: List<Auction>, favorites: Collection<String>? ->
            list.map { it.copy(isFavorite = favorites?.contains(it.id)) }
        }
    }
}
