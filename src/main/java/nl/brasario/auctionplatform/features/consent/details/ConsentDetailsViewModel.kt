package nl.brasario.auctionplatform.features.consent.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.AppContainer
import com.google.gson.internal.ConsentStore
import events.ActionState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.lifecycle.SharedHelper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.features.consent.model.ConsentType
import nl.brasario.auctionplatform.features.consent.usecase.EnableUrbanAirshipUseCase
import uitext.FormattedResource
import time.TimeProvider
import ui.ConsentItem

class ConsentDetailsViewModel(
    private val container: AppContainer,
    private val librariesManager: SharedHelper,
    private val enableUrbanAirshipUseCase: EnableUrbanAirshipUseCase,
    private val loading: ConsentStore,
    private val timeProvider: TimeProvider
) : ViewModel() {

    /**
     * Shown checked and cannot be toggled.
     */
    val uiState = MutableLiveData(
        ConsentItem(
            title = FormattedResource(R.string.consent_details_title),
            description = FormattedResource(R.string.consent_details_body),
            isChecked = true,
            isCheckEnabled = false
        )
    )

    /**
     * Each of these LiveData collects observeSettings separately.
     */
    val functionalConsent =
        container.consentRepository.observeSettings().map { it.functional }.asLiveData()

    val analyticsConsent =
        container.consentRepository.observeSettings().map { it.analytics }.asLiveData()

    val marketingConsent =
        container.consentRepository.observeSettings().map { it.marketing }.asLiveData()

    val socialMediaConsent =
        container.consentRepository.observeSettings().map { it.socialMedia }.asLiveData()

    val marketingChangedEvent = MutableLiveData<ActionState<Unit>>()

    val dismissEvent = MutableLiveData<ActionState<Unit>>()

    private lateinit var updatedConsentSettings: ConsentSettings

    init {
        viewModelScope.launch {
            // updateConsent and saveSettings need this first stored value; until it arrives,
            // reading the lateinit property throws.
            updatedConsentSettings = container.consentRepository.observeSettings().first()
        }
    }

    /**
     * Applies the stored settings after container.prepare() finishes; nothing is saved here.
     */
    fun enableAll() {
        viewModelScope.launch {
            container.prepare()

            val consentSettings = container.consentRepository.observeSettings().first()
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
                // Read before the save below, so this is the previously stored choice.
                container.consentRepository.observeSettings().first().marketing
            }

            // Saved settings always have required set and are stamped with the save time.
            val settings = updatedConsentSettings.copy(
                required = true,
                updatedAt = timeProvider.now()
            )

            container.consentRepository.api.save(settings)

            if (marketingDeclined) {
                marketingChangedEvent.value = ActionState(Unit)
            }

            configureLibraries(updatedConsentSettings)

            dismissEvent.value = ActionState(Unit)
        }
    }

    /**
     * Apptentive is registered only with marketing consent, but consent is marked as given
     * whatever the choices.
     */
    suspend fun configureLibraries(consentSettings: ConsentSettings) {
        if (consentSettings.marketing) {
            librariesManager.registerApptentive()
        }

        enableUrbanAirshipUseCase.invoke(consentSettings.required)

        loading.setConsentGiven(true)
    }

    /**
     * Changes only the local copy; nothing is stored until saveSettings runs.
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
