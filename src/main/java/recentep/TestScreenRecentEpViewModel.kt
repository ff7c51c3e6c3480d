package recentep

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import com.brasario.models.user.testscreen.model.TestScreenSettings
import javax.inject.Inject

/** The recent endpoints test screen: the stored test settings, and the store that a picked endpoint is written to. */
class TestScreenRecentEpViewModel @Inject constructor(
    val settingsRepository: TestScreenSettingsUpdater,
) : ViewModel() {

    /** The stored settings, re-emitted on every change while the screen observes them. */
    val settings: LiveData<TestScreenSettings> = settingsRepository.storage.data.asLiveData()
}
