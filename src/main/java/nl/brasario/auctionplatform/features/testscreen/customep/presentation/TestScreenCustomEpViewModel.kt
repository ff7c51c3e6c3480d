/*
 * Holds the editable custom endpoint for the test screen, plus a container section whose prefix
 * follows the stored endpoint. Stored settings flow in and seed customEpLiveData once. After that,
 * the setters replace it with modified copies through updateCustomEp, and applySettings later
 * writes it back.
 */
package nl.brasario.auctionplatform.features.testscreen.customep.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import com.brasario.models.user.testscreen.model.HammerCustomEP
import input.InputData
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import uitext.FormattedResource
import uitext.LabelValue

class TestScreenCustomEpViewModel @Inject constructor(
    settingsDataHolder: TestScreenSettingsUpdater,
    val repository: TestScreenSettingsUpdater,
) : BaseViewModel() {

    /**
     * The single edited value; both the storage seeding and every setter write here.
     */
    val customEpLiveData = MutableLiveData<HammerCustomEP>()

    /**
     * Starts with an empty prefix until a stored endpoint arrives.
     */
    val containerLiveData: MutableLiveData<InputData> = MutableLiveData(
        InputData(
            title = FormattedResource(R.string.endpoint_label_type_hint),
            prefix = LabelValue(""),
            labelTypeHint = FormattedResource(R.string.endpoint_label_type),
        )
    )

    // Mirrors the prefix of the stored endpoint into the container section.
    val endpointFromStorage = settingsDataHolder.storage.data
        .map { it.customEP }
        .filterNotNull()
        .onEach {
            // Runs only while the flow is being collected, for example by customEPLiveData's
            // observers; a null container value stays null.
            containerLiveData.value = containerLiveData.value?.copy(prefix = LabelValue(it.prefix))
        }

    // The endpoint the screen shows: the stored one seeds it (a default one while none is stored), the edits below
    // change it.
    val customEPLiveData: LiveData<HammerCustomEP> = merge(
        endpointFromStorage,
        settingsDataHolder.storage.data.filter { it.customEP == null }.map { HammerCustomEP() },
    ).asLiveData().switchMap(CustomEpLiveDataTransform(this))

    fun setLabelType(labelType: HammerCustomEP.LabelType) = updateCustomEp(SetLabelType(labelType))

    fun setEnvironment(environment: HammerCustomEP.EnvironmentType) = updateCustomEp(SetEnvironment(environment))

    fun setContainerPrefix(prefix: String) = updateCustomEp(SetContainerPrefix(prefix))

    // Publishes the updated endpoint only when the update actually changed it.
    fun updateCustomEp(update: (HammerCustomEP) -> HammerCustomEP) {
        // Before any seed arrives, edits start from a default endpoint.
        val current = customEpLiveData.value ?: HammerCustomEP()
        val updated = update(current)
        // Compared with equals: setting the environment the endpoint already has leaves the value
        // alone, so observers are not notified again.
        if (updated != current) {
            customEpLiveData.value = updated
        }
    }
}
