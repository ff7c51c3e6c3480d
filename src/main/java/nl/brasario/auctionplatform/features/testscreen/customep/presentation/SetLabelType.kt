/*
 * Update for updateCustomEp: returns a copy of the endpoint whose label type is the one given at
 * construction.
 */
package nl.brasario.auctionplatform.features.testscreen.customep.presentation

import com.brasario.models.user.testscreen.model.HammerCustomEP

internal class SetLabelType(private val labelType: HammerCustomEP.LabelType) :
    (HammerCustomEP) -> HammerCustomEP {
    override fun invoke(param: HammerCustomEP): HammerCustomEP {
        return param.copy(labelType = labelType)
    }
}
