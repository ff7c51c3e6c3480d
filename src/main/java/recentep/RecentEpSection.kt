package recentep

import adapter.ItemAdapter
import com.brasario.models.user.testscreen.model.HammerCustomEP

/** The recently used endpoints of the test screen, one row each; a tapped row reports its endpoint to [onSelect]. */
class RecentEpSection(val onSelect: (HammerCustomEP) -> Unit) : ItemAdapter()
