/*
 * Turns left or right swipes on inbox rows into delete requests and paints a coloured strip with a
 * trash icon behind the row as it slides. ItemTouchHelper calls onChildDraw on each swipe frame
 * and onSwiped when the swipe completes. It calls clearView when the gesture ends. onChildDraw
 * saves the row's original elevation in the translation_z_add_key tag, and clearView restores it
 * from there.
 */
package nl.brasario.auctionplatform.features.inbox.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import nl.brasario.auctionplatform.R

/**
 * No drag directions are passed, so rows can only be swiped, never dragged.
 */
class DeleteMessageCallback(
    val context: Context,
    private val deleteListener: (RecyclerView.ViewHolder) -> Unit
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Only positions the icon; the bitmap is drawn at its own size, unscaled.
     */
    val iconSize: Int = context.resources.getDimensionPixelSize(R.dimen.alarm_delete_icon_size)
    private val iconMargin: Float = context.resources.getDimensionPixelSize(R.dimen.margin_large).toFloat()
    private val paint = Paint().apply {
        color = ResourcesCompat.getColor(context.resources, R.color.alarm_delete_background, context.theme)
    }

    /**
     * Built on the first draw and reused; the !! throws if the drawable cannot be loaded.
     */
    private val trashIcon: Bitmap by lazy {
        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.ic_delete_24dp,
            context.theme
        )?.toBitmap()!!
    }

    override fun onMove(
        p0: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        p2: RecyclerView.ViewHolder
    ) : Boolean {
        return false
    }
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Runs once per completed swipe, handing the row's holder to the caller.
        deleteListener(viewHolder)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val itemView = viewHolder.itemView
        // Put back the elevation onChildDraw saved, then clear the tag so the next swipe saves a
        // fresh value.
        val originElevation = itemView.getTag(R.id.translation_z_add_key)
        if (originElevation is Float) {
            ViewCompat.setElevation(itemView, originElevation)
        }
        itemView.setTag(R.id.translation_z_add_key, null)
        super.clearView(recyclerView, viewHolder)
    }


    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        if (isCurrentlyActive) {
            // Lift the dragged item above its siblings and remember its original elevation
            if (viewHolder.itemView.getTag(R.id.translation_z_add_key) == null) {
                val originElevation = ViewCompat.getElevation(itemView)

                var maxElevation = 0f
                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i)
                    if (child !== itemView) {
                        val childElevation = ViewCompat.getElevation(child)
                        if (childElevation > maxElevation) {
                            maxElevation = childElevation
                        }
                    }
                }

                // Siblings at elevations 2 and 4 give this row 5.
                ViewCompat.setElevation(itemView, maxElevation + 1f)
                viewHolder.itemView.setTag(R.id.translation_z_add_key, originElevation)
            }
        }

        // super.onChildDraw is not called, so the row is moved here.
        itemView.translationX = dX
        itemView.translationY = dY

        val itemHeight = itemView.height.toFloat()

        // This centres the icon vertically: a 72 px row with a 24 px icon puts it 24 px below the
        // top.
        val iconY = itemView.top + (itemHeight - iconSize) / 2
        val icon = trashIcon
        val iconX: Float
        // A left swipe fills from the moved right edge to the old one with the icon at the right;
        // otherwise the strip runs from x 0 to dX with the icon at the left.
        if (dX < 0) {
            c.drawRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat(), paint)
            iconX = itemView.right - iconSize - iconMargin
        } else {
            c.drawRect(0f, itemView.top.toFloat(), dX, itemView.bottom.toFloat(), paint)
            iconX = iconMargin
        }
        c.drawBitmap(icon, iconX, iconY, null)
    }
}
