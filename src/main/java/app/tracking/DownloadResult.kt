package app.tracking

/**
 * How a document download ended: the downloaded file ([UriResult]), storage permission needed
 * first ([PermissionRequired]), or no file ([Failure]).
 */
sealed class DownloadResult

/**
 * Writing to the public Downloads folder needs a storage permission the app doesn't have yet.
 */
object PermissionRequired : DownloadResult()

/**
 * The download finished without a file.
 */
object Failure : DownloadResult()
