/*
 * Downloads invoice and voucher PDFs through the system DownloadManager into the public Downloads
 * folder. Each public method first checks the legacy storage permission. It then builds the
 * gateway URL from the endpoint plus the id and enqueues a request that carries the session
 * cookie. Next it suspends in getDownloadUri, which hands the continuation to a
 * DownloadCompleteReceiver registered for completion broadcasts. The result is UriResult,
 * PermissionRequired, or Failure after the queued download is removed.
 */
package nl.brasario.auctionplatform.features.orderdetails.usecase

import tracking.DownloadCompleteReceiver
import app.tracking.DownloadResult
import app.tracking.Failure
import app.tracking.PermissionRequired
import app.tracking.UriResult

import user.UserRepository

import com.brasario.datalayer.user.repository.DefaultUserRepository

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.core.content.ContextCompat

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine

import nl.brasario.auctionplatform.R

class DownloadPdfUseCase(
    private val userRepository: UserRepository,
    val downloadManager: DownloadManager,
    private val endpoint: Uri,
    val context: Context,
) {
    suspend fun downloadInvoice(invoiceId: String): DownloadResult {
        // Below Android 10 (Q), writing to public Downloads needs WRITE_EXTERNAL_STORAGE; from Q
        // on, the check is skipped. Example: API 28 with the permission denied returns
        // PermissionRequired and enqueues nothing.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) &&
            ContextCompat.checkSelfPermission(
                context,
                WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_DENIED
        ) {
            return PermissionRequired
        }

        // appendEncodedPath keeps the fixed path's slashes as written, while appendPath
        // percent-encodes the id. An id "a/b" therefore becomes the single segment "a%2Fb".
        val downloadUri =
            endpoint
                .buildUpon()
                .appendEncodedPath("gateway/v3/orders/invoice/view/")
                .appendPath(invoiceId)
                .build()

        // The id is both the file name and the notification title: invoice "123" is saved as
        // Downloads/123.pdf.
        val fileName = "$invoiceId.pdf"

        val downloadId = downloadManager.enqueue(buildRequest(downloadUri, fileName))
        // A null uri from the wait becomes Failure. Before that, remove cancels the queued entry
        // and deletes any partial file.
        return getDownloadUri(downloadId)?.let(::UriResult)
            ?: run {
                downloadManager.remove(downloadId)
                Failure
            }
    }

    /**
     * Follows the same flow as downloadInvoice, differing only in the voucher path and in naming
     * the file by product id.
     */
    suspend fun downloadVoucher(productId: String): DownloadResult {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) &&
            ContextCompat.checkSelfPermission(
                context,
                WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_DENIED
        ) {
            return PermissionRequired
        }

        val downloadUri =
            endpoint
                .buildUpon()
                .appendEncodedPath("gateway/v3/orders/voucher/view/")
                .appendPath(productId)
                .build()

        val fileName = "$productId.pdf"

        val downloadId = downloadManager.enqueue(buildRequest(downloadUri, fileName))
        return getDownloadUri(downloadId)?.let(::UriResult)
            ?: run {
                downloadManager.remove(downloadId)
                Failure
            }
    }

    /**
     * Resumes with whatever value the receiver passes to the continuation; a null result makes the
     * callers return Failure.
     */
    private suspend fun getDownloadUri(downloadId: Long): Uri? {
        return suspendCancellableCoroutine { continuation ->
            val receiver =
                DownloadCompleteReceiver(downloadId, continuation, this@DownloadPdfUseCase)

            // If the waiting coroutine is cancelled, the receiver is unregistered so the context
            // stops holding it.
            continuation.invokeOnCancellation {
                context.unregisterReceiver(receiver)
            }

            // On Android 13 and later the receiver is registered with an explicit exported flag,
            // so it can receive the completion broadcast sent by the system download service.
            // Older versions take no flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    receiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    ContextCompat.RECEIVER_EXPORTED,
                )
            } else {
                context.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            }
        }
    }

    /**
     * Reads the session id once (the flow's first emission) and sends it as a cookie, so the
     * gateway sees the user's session.
     */
    private suspend fun buildRequest(
        uri: Uri,
        fileName: String,
    ): DownloadManager.Request {
        val sessionId =
            (userRepository as DefaultUserRepository).frontendSessionId
                .firstOrNull()

        // `with` returns its last expression. setDestinationInExternalPublicDir returns the
        // Request itself, so the fully configured request is returned.
        return with(DownloadManager.Request(uri)) {
            addRequestHeader("Cookie", "frontendSessionId=$sessionId")
            setMimeType("application/pdf")
            setTitle(fileName)
            setDescription(context.getString(R.string.app_downloading))
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }
    }
}
