/*
 * Holds an optional custom hammer setting together with a settings storage passed at construction.
 */
package app.di

import com.brasario.models.user.testscreen.model.HammerCustomEP
import nl.brasario.auctionplatform.settings.SettingsStorage

class HammerCustomHolder(
    val hammerCustom: HammerCustomEP?,
    hammerStorage: SettingsStorage
)
