package nl.brasario.auctionplatform.features.main

import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import kotlinx.coroutines.flow.FlowCollector
import model.BooleanResult

class AchievementsFlow1(
    private val featureSwitchUseCase: GetFeatureSettingsUseCase
) {
    suspend operator fun invoke(collector: FlowCollector<BooleanResult>) {
        // Each call emits exactly one result and always asks the server, not the cache.
        collector.emit(featureSwitchUseCase.getFeatureSettings(useCache = false))
    }
}
