/*
 * A click handler tied to one endpoint: it ignores the clicked view and passes that endpoint to
 * the section's onSelect.
 */
package nl.brasario.auctionplatform.features.testscreen.recentep.presentation

import android.view.View
import com.brasario.models.user.testscreen.model.HammerCustomEP
import recentep.RecentEpSection

internal class RecentEpSectionEndpointClick(
    private val section: RecentEpSection,
    private val endpoint: HammerCustomEP
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        section.onSelect(endpoint)
    }
}
