/*
 * Holds the partner information screen's state. fetchPartnerInfo loads the data through the
 * repository in viewModelScope and toggles a loading flag around the call. It then publishes
 * either the PartnerInfo or a one-off error event, which the fragment observes.
 */
package nl.brasario.auctionplatform.features.partnerinfo.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brasario.models.auction.partnerinfo.PartnerInfo
import events.Event
import kotlinx.coroutines.launch
import loading.LoadingState
import app.result.Result2 as Result

class PartnerInfoViewModel(private val partnerInfoRepository: PartnerInfoRepository) : ViewModel() {
    val partnerInfo = MutableLiveData<PartnerInfo>()
    val error = MutableLiveData<Event<Unit>>()
    val loading = LoadingState()

    fun fetchPartnerInfo(creditorNumber: String) {
        viewModelScope.launch {
            loading.setLoading(true)
            val result = partnerInfoRepository.getPartnerInformation(creditorNumber)
            // Loading is switched off before the result is checked, so it clears on both success
            // and failure.
            loading.setLoading(false)

            if (result is Result.Success) {
                partnerInfo.value = result.value
            } else {
                // Any result other than Success becomes an error event, which the fragment turns
                // into a dismiss.
                error.value = Event(Unit)
            }
        }
    }
}
