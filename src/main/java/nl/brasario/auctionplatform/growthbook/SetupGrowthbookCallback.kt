/*
 * Supplies a GrowthBook experiment callback that accepts each experiment and its result and does
 * nothing with them.
 */
package nl.brasario.auctionplatform.growthbook

import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult

object SetupGrowthbookCallback : (GBExperiment, GBExperimentResult) -> Unit {
    override fun invoke(experiment: GBExperiment, result: GBExperimentResult) = Unit
}
