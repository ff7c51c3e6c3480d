/*
 * Drives the consent details screen, where four LiveData items mirror the stored consent settings
 * while a private pending copy collects the user's toggles through updateConsent. That copy is
 * loaded once from the repository when the view model starts. saveSettings writes the copy with
 * required forced on and a fresh timestamp, and enableAll instead stores full consent. Both then
 * configure the marketing helper, Urban Airship and Firebase Analytics, and emit a dismiss event.
 */
package nl.brasario.auctionplatform.features.consent.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import consent.ConsentItem
import events.ActionState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.lifecycle.SharedHelper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.consent.repository.ConsentRepository
import nl.brasario.auctionplatform.features.consent.model.ConsentType
import nl.brasario.auctionplatform.features.consent.usecase.EnableUrbanAirshipUseCase
import uitext.FormattedResource
import time.TimeProvider

class ConsentDetailsViewModel(
    private val consentRepository: ConsentRepository,
    private val librariesManager: SharedHelper,
    private val enableUrbanAirshipUseCase: EnableUrbanAirshipUseCase,
    private val loading: FirebaseAnalytics,
    private val timeProvider: TimeProvider
) : ViewModel() {

    /**
     * Fixed header item that is shown checked and disabled, so the user cannot untick it; nothing
     * in this class changes it.
     */
    val uiState = MutableLiveData(
        ConsentItem(
            title = FormattedResource(R.string.consent_details_title),
            description = FormattedResource(R.string.consent_details_body),
            checked = true,
            enabled = false
        )
    )

    /**
     * Each of the four items maps its own collection of consentSettingsFlow to an editable toggle,
     * so they show the stored values, not the pending edits held in updatedConsentSettings.
     */
    val functionalConsent = consentRepository.consentSettingsFlow().map {
        ConsentItem(
            FormattedResource(R.string.consent_screen_item_title_functional),
            FormattedResource(R.string.consent_screen_item_description_functional),
            it.functional,
            true
        )
    }.asLiveData()

    val analyticsConsent = consentRepository.consentSettingsFlow().map {
        ConsentItem(
            FormattedResource(R.string.consent_screen_item_title_analytics),
            FormattedResource(R.string.consent_screen_item_description_analytics),
            it.analytics,
            true
        )
    }.asLiveData()

    val marketingConsent = consentRepository.consentSettingsFlow().map {
        ConsentItem(
            FormattedResource(R.string.consent_screen_item_title_marketing),
            FormattedResource(R.string.consent_screen_item_description_marketing),
            it.marketing,
            true
        )
    }.asLiveData()

    val socialMediaConsent = consentRepository.consentSettingsFlow().map {
        ConsentItem(
            FormattedResource(R.string.consent_screen_item_title_medias),
            FormattedResource(R.string.consent_screen_item_description_medias),
            it.socialMedia,
            true
        )
    }.asLiveData()

    /**
     * Fires from saveSettings only when marketing consent is being withdrawn, whereas dismissEvent
     * fires after every save or accept-all.
     */
    val marketingChangedEvent = MutableLiveData<ActionState<Unit>>()

    val dismissEvent = MutableLiveData<ActionState<Unit>>()

    /**
     * Pending choices, edited by updateConsent and written by saveSettings.
     */
    private lateinit var updatedConsentSettings: ConsentSettings

    init {
        viewModelScope.launch {
            // This copy is filled asynchronously from the first stored value, and updateConsent
            // and saveSettings both read it, so they need this load to have completed first.
            updatedConsentSettings = consentRepository.consentSettingsFlow().first()
        }
    }

    /**
     * Stores consent to everything, then applies the stored settings.
     */
    fun enableAll() {
        viewModelScope.launch {
            consentRepository.acceptAll()

            // Re-reads the store so that the libraries follow what acceptAll wrote, not the
            // pending toggles.
            val consentSettings = consentRepository.consentSettingsFlow().first()
            configureLibraries(consentSettings)

            dismissEvent.value = ActionState(Unit)
        }
    }

    fun saveSettings() {
        viewModelScope.launch {
            // True when a previously given marketing consent is being withdrawn
            val marketingDeclined = if (updatedConsentSettings.marketing) {
                false
            } else {
                // Example: with pending marketing false and stored marketing true, this gives true
                // and marketingChangedEvent fires; with stored marketing false it gives false.
                consentRepository.consentSettingsFlow().first().marketing
            }

            // The stored value gets required forced to true and the current time, while
            // updatedConsentSettings itself keeps its earlier values.
            val settings = updatedConsentSettings.copy(
                required = true,
                updatedAt = timeProvider.now()
            )

            consentRepository.consentLocalDataSource.updateSettings(settings)

            if (marketingDeclined) {
                marketingChangedEvent.value = ActionState(Unit)
            }

            configureLibraries(updatedConsentSettings)

            dismissEvent.value = ActionState(Unit)
        }
    }

    /**
     * The marketing tools are switched on only with marketing consent, and analytics collection
     * follows the analytics choice.
     */
    suspend fun configureLibraries(consentSettings: ConsentSettings) {
        if (consentSettings.marketing) {
            librariesManager.enableMarketing()
        }

        // Urban Airship follows the required flag, not the marketing choice.
        enableUrbanAirshipUseCase.enable(consentSettings.required)

        // Unlike marketing, analytics is set both ways, so a false choice turns collection off.
        loading.setAnalyticsCollectionEnabled(consentSettings.analytics)
    }

    /**
     * Only changes the pending copy; nothing is stored or applied until saveSettings runs.
     */
    fun updateConsent(consentType: ConsentType, consented: Boolean) {
        updatedConsentSettings = when (consentType) {
            ConsentType.FUNCTIONAL -> updatedConsentSettings.copy(functional = consented)
            ConsentType.ANALYTICS -> updatedConsentSettings.copy(analytics = consented)
            ConsentType.MARKETING -> updatedConsentSettings.copy(marketing = consented)
            ConsentType.SOCIAL_MEDIA -> updatedConsentSettings.copy(socialMedia = consented)
        }
    }
}
