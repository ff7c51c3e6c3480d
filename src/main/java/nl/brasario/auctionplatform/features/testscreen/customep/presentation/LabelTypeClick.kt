/*
 * Click handler, usable as a (View) -> Unit listener, that ignores the clicked view and forwards
 * its fixed label type to the section.
 */
package nl.brasario.auctionplatform.features.testscreen.customep.presentation

import android.view.View
import com.brasario.models.user.testscreen.model.HammerCustomEP

class LabelTypeClick(
	private val section: TestScreenCustomEpSection,
	private val labelType: HammerCustomEP.LabelType,
) : (View) -> Unit {
	override fun invoke(view: View) {
		section.onLabelTypeClick(labelType)
	}
}
