package nl.brasario.auctionplatform.features.main

import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import kotlinx.coroutines.flow.FlowCollector
import results.BooleanResult

class AchievementsFlow1(
    private val featureSwitchUseCase: GetFeatureSettingsUseCase
) {
    suspend operator fun invoke(collector: FlowCollector<BooleanResult>) {
        // Each call emits exactly one result and always passes forceUpdate set to true.
        collector.emit(featureSwitchUseCase.getFeatureSettings(forceUpdate = true))
    }
}
