/*
 * Binds one environment to onSelect so a no-argument click handler can report it; the environment
 * list uses it for row clicks.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment

internal class SelectEnvironmentAction(
    private val onSelect: (TealiumEnvironment) -> Unit,
    private val environment: TealiumEnvironment,
) : () -> Unit {
    override fun invoke() {
        onSelect(environment)
    }
}
