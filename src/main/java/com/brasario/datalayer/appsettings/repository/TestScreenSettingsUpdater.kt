package com.brasario.datalayer.appsettings.repository

import androidx.datastore.core.DataStore
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.brasario.models.user.testscreen.model.TestScreenSettings

class TestScreenSettingsUpdater(
    val storage: DataStore<TestScreenSettings>
) {

    suspend fun setCustomEP(ep: HammerCustomEP) {
        // ep becomes the current custom EP and is added to recentEps, a set, so setting the same EP
        // twice lists it once.
        storage.updateData { settings ->
            settings.copy(
                customEP = ep,
                recentEps = settings.recentEps + listOf(ep)
            )
        }
    }

    suspend fun setTealiumEnvironment(environment: TestScreenSettings.TealiumEnvironment) {
        storage.updateData { settings ->
            settings.copy(
                tealiumEnvironment = environment
            )
        }
    }

    /** Drops the custom endpoint, so the app talks to production again; recentEps is kept. */
    suspend fun switchToProdEndpoint() {
        storage.updateData { settings ->
            settings.copy(customEP = null)
        }
    }

}
