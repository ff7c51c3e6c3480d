/*
 * Update for updateCustomEp: returns a copy of the endpoint with its prefix set to the given
 * string.
 */
package nl.brasario.auctionplatform.features.testscreen.customep.presentation

import com.brasario.models.user.testscreen.model.HammerCustomEP

internal class SetContainerPrefix(private val prefix: String) : (HammerCustomEP) -> HammerCustomEP {
    override fun invoke(param: HammerCustomEP): HammerCustomEP {
        return param.copy(prefix = prefix)
    }
}
