/*
 * Makes the same binding as SelectEnvironmentAction but serves the environment list's radio
 * button; each call passes the stored environment to onSelect.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment

internal class SelectEnvironmentItemAction(
    private val onSelect: (TealiumEnvironment) -> Unit,
    private val environment: TealiumEnvironment,
) : () -> Unit {
    override fun invoke() {
        onSelect(environment)
    }
}
