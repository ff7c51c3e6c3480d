/*
 * Models the custom endpoint editor: Changed and NoChange carry the endpoint being edited, while
 * Empty carries a default HammerCustomEP.
 */
package com.brasario.compose.features.appsettings.model

import com.brasario.models.user.testscreen.model.HammerCustomEP

sealed class CustomEndpointScreenState(open val customEp: HammerCustomEP) {
    data class Changed(override val customEp: HammerCustomEP) : CustomEndpointScreenState(customEp)
    data class NoChange(override val customEp: HammerCustomEP) : CustomEndpointScreenState(customEp)
    data object Empty : CustomEndpointScreenState(HammerCustomEP())
}
