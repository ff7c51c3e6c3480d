package tracking

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CancellableContinuation
import nl.brasario.auctionplatform.features.orderdetails.usecase.DownloadPdfUseCase
import kotlin.coroutines.resume

/**
 * Waits for DownloadManager to finish the download [downloadId]: then unregisters itself and
 * resumes [continuation] with the downloaded file's Uri, or null when the download failed.
 * Completions of other downloads are ignored.
 */
class DownloadCompleteReceiver(
    private val downloadId: Long,
    private val continuation: CancellableContinuation<Uri?>,
    private val useCase: DownloadPdfUseCase,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (id != downloadId) return

        useCase.context.unregisterReceiver(this)
        if (continuation.isActive) {
            continuation.resume(useCase.downloadManager.getUriForDownloadedFile(downloadId))
        }
    }
}
