package com.brasario.datalayer.appsettings.repository

import S1.e_2
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.brasario.models.user.testscreen.model.TestScreenSettings

class TestScreenSettingsUpdater(
    val storage: e_2<TestScreenSettings>
) {

    suspend fun setCustomEP(ep: HammerCustomEP) {
        // ep becomes the current custom EP and is appended to the end of recentEps, so setting the
        // same EP twice lists it twice.
        storage.a { settings ->
            settings.copy(
                customEp = ep,
                recentEps = settings.recentEps + listOf(ep)
            )
        }
    }

    suspend fun setTealiumEnvironment(environment: TestScreenSettings.TealiumEnvironment) {
        storage.a { settings ->
            settings.copy(
                tealiumEnvironment = environment
            )
        }
    }

}
