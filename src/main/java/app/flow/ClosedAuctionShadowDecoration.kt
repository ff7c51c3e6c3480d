/*
 * Draws a soft black rounded shadow over each visible RecyclerView row whose Groupie item is an
 * AuctionDetailItem with a Closed or LaughingSecond result. The paint, blur radius, corner radius
 * and inset are read once at construction. Each frame, onDrawOver checks every attached child and
 * draws the shadow from that row's current bounds.
 */
package app.flow

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder as ViewHolder
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import app.auction.items.AuctionDetailItem

class ClosedAuctionShadowDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val shadowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val blurRadius: Float = context.resources.getDimension(2131165374)
    private val cornerRadius: Float = context.resources.getDimension(2131165376)
    private val inset: Int = context.resources.getDimensionPixelSize(2131165375)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // onDrawOver runs after the children are drawn, so the shadow is painted on top of the
        // rows.
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(view) as? ViewHolder
            val item = holder?.item as? AuctionDetailItem
            val result = item?.auctionDetailResult

            // Only closed auctions get the blurred outer shadow.
            if (result is AuctionDetailResult.Closed || result is AuctionDetailResult.LaughingSecond) {
                // Paint settings are set again for every matching row. Alpha 32 of 255 gives black
                // at about 12.5 percent opacity.
                shadowPaint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER)
                shadowPaint.color = Color.BLACK
                shadowPaint.alpha = 32

                // The holder cannot be null here, because a matching result needs a non-null item.
                // Only the sides are inset, e.g. a view spanning 0..1080 with inset 16 gives
                // 16..1064.
                val left = (holder!!.itemView.left + inset).toFloat()
                val top = holder.itemView.top.toFloat()
                val right = (holder.itemView.right - inset).toFloat()
                val bottom = holder.itemView.bottom.toFloat()

                canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, shadowPaint)
            }
        }
    }
}
