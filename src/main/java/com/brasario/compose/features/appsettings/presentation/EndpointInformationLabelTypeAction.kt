/*
 * Binds one label type to a selection callback so a no-argument click reports that fixed label
 * type.
 */
package com.brasario.compose.features.appsettings.presentation

import com.brasario.models.user.testscreen.model.HammerCustomEP

private class EndpointInformationLabelTypeAction(
    private val onLabelTypeSelected: (HammerCustomEP.LabelType) -> Unit,
    private val labelType: HammerCustomEP.LabelType,
) : () -> Unit {
    override fun invoke() {
        onLabelTypeSelected(labelType)
    }
}
