/*
 * Download result holding a Uri, with equality and hash based on uri alone, so two results for the
 * same Uri are equal.
 */
package app.tracking

import android.net.Uri

class UriResult(val uri: Uri) : DownloadResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UriResult) {
            return false
        }
        return uri == other.uri
    }

    override fun hashCode(): Int {
        return uri.hashCode()
    }

    override fun toString(): String {
        return "Success(uri=" + uri + ")"
    }
}
