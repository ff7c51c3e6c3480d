/*
 * Turns a repository lookup of partner information into a Result2, logging HTTP and I/O errors and
 * returning Failure for them; only HTTP errors also go to the crash reporter.
 */
package nl.brasario.auctionplatform.features.partnerinfo.usecase

import timber.log.Timber
import crashreporting.CrashReporter
import app.result.Result2.Error as Failure
import app.result.Result2
import app.result.Result2.Success
import com.brasario.models.auction.partnerinfo.PartnerInfo
import nl.brasario.auctionplatform.features.partnerinfo.repository.PartnerInfoRepository
import retrofit2.HttpException
import java.io.IOException

class GetPartnerInfoUseCase(
    private val partnerInfoRepository: PartnerInfoRepository,
    private val crashReporter: CrashReporter
) {
    suspend fun getPartnerInfo(partnerId: String): Result2<PartnerInfo> {
        // Other exceptions, such as the repository's IllegalArgumentException for null data, are
        // not caught here and reach the caller.
        return try {
            val response = partnerInfoRepository.getPartnerInformation(partnerId)
            Success(response)
        } catch (e: HttpException) {
            crashReporter.report(e)
            Timber.e(e)
            Failure
        } catch (e: IOException) {
            Timber.e(e)
            Failure
        }
    }
}
