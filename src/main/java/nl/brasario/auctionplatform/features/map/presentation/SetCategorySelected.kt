package nl.brasario.auctionplatform.features.map.presentation

import androidx.lifecycle.viewModelScope
import com.brasario.models.auction.category.Category
import kotlinx.coroutines.launch

suspend fun AuctionsMapViewModel.setCategorySelected(category: Category, isActive: Boolean) {
    categoryIdFlow.emit(category)

    if (isActive) {
        // Only the latest selection's fetch may finish; while inactive, the category is stored
        // without fetching.
        auctionsJob?.cancel()
        auctionsJob = viewModelScope.launch { fetchAuctions() }
    }
}
