/*
 * Binds one endpoint to a selection callback, so invoking it with no arguments calls onSelect with
 * that endpoint.
 */
package com.brasario.compose.features.appsettings.presentation

import com.brasario.models.user.testscreen.model.HammerCustomEP

internal class RecentEndpointSelectAction(
    private val onSelect: (HammerCustomEP) -> Unit,
    private val endpoint: HammerCustomEP
) : () -> Unit { override fun invoke() { onSelect.invoke(endpoint) } }
