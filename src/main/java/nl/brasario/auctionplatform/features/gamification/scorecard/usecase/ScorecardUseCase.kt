/*
 * Wraps scorecard repository calls so callers get plain values instead of exceptions: prize
 * banners as a Flow, the scorecard as an Outcome, and the preference update as a Boolean. Failures
 * are sent to the crash reporter and followed by a TypedHolder call, except IOExceptions, which
 * are not reported. getScorecard rethrows cancellation so coroutine cancellation still reaches the
 * caller.
 */
package nl.brasario.auctionplatform.features.gamification.scorecard.usecase

import app.holder.TypedHolder
import com.brasario.models.user.gamification.scorecard.api.UpdatePreferencesRequest
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import nl.brasario.auctionplatform.features.gamification.scorecard.repository.ScorecardRepository
import result.Outcome
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import scorecard.PrizeBanner
import scorecard.ScoreCard

class ScorecardUseCase(
    private val repository: ScorecardRepository,
    private val crashReporter: CrashReporter,
) {
    /**
     * The catch emits nothing, so if the repository throws, the flow resets, reports and then
     * completes with no list.
     */
    fun getPrizeBanners(): Flow<List<PrizeBanner>> = flow {
        emit(repository.getPrizeBanners())
    }.catch { exception ->
        TypedHolder.resetAll()
        crashReporter.report(exception)
    }

    /**
     * Exception types not listed here, such as a RuntimeException, are not caught and reach the
     * caller.
     */
    suspend fun getScorecard(): Outcome<ScoreCard> = try {
        Outcome.Success(repository.getScoreCard())
    } catch (e: HttpException) {
        crashReporter.report(e)
        TypedHolder.logVerbose()
        Outcome.Failure(e)
    } catch (e: JsonDataException) {
        crashReporter.report(e)
        TypedHolder.logVerbose()
        Outcome.Failure(e)
    } catch (e: IOException) {
        TypedHolder.logVerbose()
        Outcome.Failure(e)
    } catch (e: CancellationException) {
        // A cancellation is an IllegalStateException too, and it goes on to the caller.
        throw e
    } catch (e: IllegalStateException) {
        crashReporter.report(e)
        TypedHolder.logVerbose()
        Outcome.Failure(e)
    }

    /**
     * A false result from the repository is reported as a new IOException. Thrown HTTP, JSON and
     * I/O errors return false, while an IllegalStateException is not caught here.
     */
    suspend fun updatePreferences(gamificationEnabled: Boolean): Boolean = try {
        val success = repository.updatePreferences(UpdatePreferencesRequest(gamificationEnabled))
        if (!success) {
            crashReporter.report(IOException("Failed to update preferences"))
            TypedHolder.resetAll()
        }
        success
    } catch (e: HttpException) {
        crashReporter.report(e)
        TypedHolder.logVerbose()
        false
    } catch (e: JsonDataException) {
        crashReporter.report(e)
        TypedHolder.logVerbose()
        false
    } catch (e: IOException) {
        TypedHolder.logVerbose()
        false
    }
}
