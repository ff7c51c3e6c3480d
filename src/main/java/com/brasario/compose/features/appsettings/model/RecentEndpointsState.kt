/*
 * Recent endpoints state is either Empty or a set of saved endpoints plus the current one, which
 * may be null.
 */
package com.brasario.compose.features.appsettings.model

import com.brasario.models.user.testscreen.model.HammerCustomEP

sealed class RecentEndpointsState {
    data object Empty : RecentEndpointsState()
    data class Success(
        val endpoints: Set<HammerCustomEP>,
        val currentEP: HammerCustomEP?
    ) : RecentEndpointsState()
}
