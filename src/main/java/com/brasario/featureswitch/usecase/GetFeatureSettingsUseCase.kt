/*
 * Serves the feature switches, either from an in-memory copy of the last successful fetch or from
 * the repository. Any failure other than cancellation yields all-false settings. The fallback is
 * not cached, so the next call fetches again.
 */
package com.brasario.featureswitch.usecase

import com.brasario.featureswitch.repository.FeatureSwitchRepository
import timber.log.Timber
import model.BooleanResult
import crashreporting.CrashReporter
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Retrieves all feature switches.
 *
 */
class GetFeatureSettingsUseCase(
    private val repository: FeatureSwitchRepository,
    private val reporter: CrashReporter
    ) {

    /**
     * Holds only successful results and stays null until the first fetch succeeds.
     */
    private var cachedSettings: BooleanResult? = null

    suspend fun getFeatureSettings(useCache: Boolean): BooleanResult {
        val cache = cachedSettings

        if (useCache && cache != null) {
            return cache
        }

        return try {
            val result = repository.getFeatureSettings()
            cachedSettings = result
            result
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of receiving the fallback.
            if (e is CancellationException) throw e
            if (e !is IOException) {
                // network failures are not reported
                reporter.report(e)
            }
            Timber.e(e)
            // returns default BooleanResult with false values
            BooleanResult(false, false, false, false)
        }
    }
}
