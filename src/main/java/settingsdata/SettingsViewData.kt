package settingsdata

import nl.brasario.auctionplatform.uibinding.ImageResource
import uitext.UiText

/** What a settings row shows: a title, the setting's value beneath it and an optional leading icon (null hides it). */
data class SettingsViewData(
    val title: UiText?,
    val value: UiText?,
    val icon: ImageResource?,
)
