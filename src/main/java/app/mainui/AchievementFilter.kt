package app.mainui

import kotlinx.coroutines.flow.FlowCollector
import nl.brasario.auctionplatform.features.main.MainViewModel
import nl.brasario.auctionplatform.socket.api.AchievementGained

/** Forwards gained achievements to [downstream] only while the main view model is initialized.
 * @param downstream original collector chain to forward matching items
 * @param mainViewModel view model whose [MainViewModel.initialized] flag gates propagation
 * @param mode `0` keeps badge achievements, any other value keeps achievements whose display flag is set
 */
class AchievementFilter(
    private val downstream: FlowCollector<AchievementGained>,
    private val mainViewModel: MainViewModel,
    private val mode: Int,
) : FlowCollector<AchievementGained> {

        override suspend fun emit(value: AchievementGained) {
            // Mode 0 checks only the type; the display flag is ignored there.
            val matches = when (mode) {
                0 -> value.achievement.type == "badge"
                else -> value.display.enabled
            }
            // Items that match before initialized is set are dropped, never buffered or sent
            // downstream later.
            when (matches && mainViewModel.initialized) {
                true -> downstream.emit(value)
                false -> {} // drop
            }
        }
    }
