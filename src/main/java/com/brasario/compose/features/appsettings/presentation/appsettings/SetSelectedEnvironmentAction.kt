/*
 * Adapts the view model into a (TealiumEnvironment) -> Unit callback. Each call forwards the given
 * environment to setSelectedTealiumEnvironment, which fits selection parameters such as onSelect.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import com.brasario.compose.features.appsettings.viewmodel.AppSettingsViewModel
import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment

internal class SetSelectedEnvironmentAction(
    private val receiver: AppSettingsViewModel,
) : (TealiumEnvironment) -> Unit {
    override fun invoke(env: TealiumEnvironment) {
        receiver.setSelectedTealiumEnvironment(env)
    }
}
