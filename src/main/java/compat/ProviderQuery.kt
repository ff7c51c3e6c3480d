package compat

import android.database.Cursor
import android.net.Uri

/**
 * Queries one content provider with the selection "query = ?" and releases it on close.
 */
interface ProviderQuery {
    /** Returns null when no provider answers. */
    fun queryProvider(uri: Uri, strArr: Array<String>?, strArr2: Array<String>?): Cursor?

    fun close()
}
