package nl.brasario.auctionplatform.features.testscreen.customep.presentation

import adapter.ItemAdapter
import com.brasario.models.user.testscreen.model.HammerCustomEP

/**
 * The rows of the custom endpoint test screen (label types, environments, the URL and the apply
 * button); the row clicks report here and go on to the screen's callbacks.
 */
class TestScreenCustomEpSection(
    val onApplyClick: () -> Unit,
    val onLabelTypeClick: (HammerCustomEP.LabelType) -> Unit,
    val onEnvironmentTypeClick: (HammerCustomEP.EnvironmentType) -> Unit,
) : ItemAdapter()
