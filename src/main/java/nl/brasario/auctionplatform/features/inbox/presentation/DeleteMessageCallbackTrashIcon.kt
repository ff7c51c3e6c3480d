package nl.brasario.auctionplatform.features.inbox.presentation

import android.graphics.Bitmap
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import nl.brasario.auctionplatform.R

/**
 * Builds the trash icon of a [DeleteMessageCallback] as a square bitmap of its icon size.
 */
internal class DeleteMessageCallbackTrashIcon(private val callback: DeleteMessageCallback) : () -> Any? {
    override fun invoke(): Bitmap {
        // Resolved against the context theme so themed colours in the drawable apply.
        val drawable = ResourcesCompat.getDrawable(callback.context.resources, R.drawable.a_delete, callback.context.theme)
        val size = callback.iconSize
        // Throws if the drawable cannot be loaded; width and height both come from iconSize.
        return drawable!!.toBitmap(size, size)
    }
}
