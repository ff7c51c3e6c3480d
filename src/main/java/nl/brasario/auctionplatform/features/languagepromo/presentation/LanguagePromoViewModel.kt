/*
 * Checks whether a language choice from the promo dialog needs a switch of the app language, runs
 * the switch when it does, and reports the result through languageChanged.
 */
package nl.brasario.auctionplatform.features.languagepromo.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import events.Event
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.settings.LanguageRepository
import nl.brasario.auctionplatform.settings.SwitchLanguageUseCase

@HiltViewModel
class LanguagePromoViewModel @Inject constructor(
    private val languageRepository: LanguageRepository,
    private val switchLanguageUseCase: SwitchLanguageUseCase,
) : ViewModel() {
    /**
     * Each result is wrapped in an Event. True means the language was switched, and false means
     * the choice matched the current setting.
     */
    val languageChanged = MutableLiveData<Event<Boolean>>()

    fun selectLanguage(language: Language) {
        viewModelScope.launch {
            val isFrench = languageRepository.settings.isFrench()
            // A switch is only needed when the chosen language differs from the current one
            val changed = language == Language.DUTCH && isFrench || language == Language.FRENCH && !isFrench
            if (changed) {
                switchLanguageUseCase()
            }
            // This is set only after switchLanguageUseCase has returned, so the dialog restarts
            // after the switch has finished.
            languageChanged.value = Event(changed)
        }
    }
}
