/*
 * Forwards a chosen label type straight to the view model; as a function object it can stand in
 * for any callback of that type.
 */
package com.brasario.compose.features.appsettings.presentation

import com.brasario.compose.features.appsettings.viewmodel.CustomEndpointViewModel
import com.brasario.models.user.testscreen.model.HammerCustomEP

private class CustomEndPointRouteLabelTypeCallback(
    private val viewModel: CustomEndpointViewModel,
) : (HammerCustomEP.LabelType) -> Unit {
    override fun invoke(labelType: HammerCustomEP.LabelType) = viewModel.setLabelType(labelType)
}
