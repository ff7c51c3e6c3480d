/*
 * Click handler, usable as a (View) -> Unit listener, that ignores the clicked view and forwards
 * its fixed environment type to the section.
 */
package nl.brasario.auctionplatform.features.testscreen.customep.presentation

import android.view.View
import com.brasario.models.user.testscreen.model.HammerCustomEP

class EnvironmentTypeClick(
	private val section: TestScreenCustomEpSection,
	private val environmentType: HammerCustomEP.EnvironmentType,
) : (View) -> Unit {
	override fun invoke(view: View) {
		section.onEnvironmentTypeClick(environmentType)
	}
}
