/*
 * Update for updateCustomEp: returns a copy of the endpoint whose environment type is replaced by
 * the one given at construction.
 */
package nl.brasario.auctionplatform.features.testscreen.customep.presentation

import com.brasario.models.user.testscreen.model.HammerCustomEP

internal class SetEnvironment(private val environment: HammerCustomEP.EnvironmentType) :
    (HammerCustomEP) -> HammerCustomEP {
    override fun invoke(param: HammerCustomEP): HammerCustomEP {
        return param.copy(environmentType = environment)
    }
}
