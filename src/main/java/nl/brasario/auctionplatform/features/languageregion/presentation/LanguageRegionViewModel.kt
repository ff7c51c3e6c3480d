package nl.brasario.auctionplatform.features.languageregion.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import events.ActionState
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.languageregion.usecase.SwitchRegionUseCase
import nl.brasario.auctionplatform.settings.SettingsStorage

/**
 * The region setting: the stored region choice shown as the checked option, and the switch to the
 * other region once the user confirms it.
 */
class LanguageRegionViewModel(
    val switchRegionUseCase: SwitchRegionUseCase,
    private val settingsStorage: SettingsStorage,
) : BaseViewModel() {

    /**
     * True while the second region (the one the splash stores with setVavabid(true)) is checked.
     */
    val selectedRegion = MutableLiveData<Boolean>()

    /** Fires once the region is switched, so the screen can restart the app in the new region. */
    val events = MutableLiveData<ActionState<Unit>>()

    init {
        loadSelectedRegion()
    }

    /** Checks the stored region again, dropping a choice that was not confirmed. */
    fun loadSelectedRegion() {
        viewModelScope.launch {
            selectedRegion.value = settingsStorage.isSecondaryBrand()
        }
    }
}
