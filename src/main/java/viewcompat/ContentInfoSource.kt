package viewcompat

import android.content.ClipData
import android.view.ContentInfo

/**
 * Version-neutral view of received content (the platform ContentInfo from API 31): its source,
 * clip and flags, and the platform object itself.
 */
interface ContentInfoSource {
    fun getContentSource(): Int

    fun getContentClip(): ClipData?

    fun getContentFlags(): Int

    fun getContentInfo(): ContentInfo
}
