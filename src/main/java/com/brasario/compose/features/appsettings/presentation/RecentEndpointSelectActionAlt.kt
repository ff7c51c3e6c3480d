/*
 * Holds a fixed endpoint and passes it to onSelect whenever this no-argument function is invoked.
 */
package com.brasario.compose.features.appsettings.presentation

import com.brasario.models.user.testscreen.model.HammerCustomEP

internal class RecentEndpointSelectActionAlt(
    private val onSelect: (HammerCustomEP) -> Unit,
    private val endpoint: HammerCustomEP
) : () -> Unit { override fun invoke() { onSelect.invoke(endpoint) } }
