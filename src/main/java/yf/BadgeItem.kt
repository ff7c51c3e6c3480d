/*
 * Binds one Badge into R.layout.item_badge for a Groupie list. bind looks up the three views by id
 * on each call and loads the image from the badge's URL. The two comparison methods let the
 * adapter diff lists: identity by badge id, content by Badge equality.
 */
package yf

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.brasario.models.user.gamification.scorecard.Badge
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import nl.brasario.auctionplatform.R

/**
 * One badge of the badges screen: image, title and level. A badge not yet achieved is shown
 * faded.
 */
class BadgeItem(private val badge: Badge) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_badge

    override fun createViewHolder(itemView: View): GroupieViewHolder = GroupieViewHolder(itemView)

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val image = viewHolder.itemView.findViewById<ImageView>(R.id.badgeImage)
        image.load(badge.imageUrl)
        // Alpha is set on every bind, 0.4 or 1, so a recycled view never keeps the faded value of
        // an earlier badge.
        image.alpha = if (badge.isAchieved) 1f else 0.4f
        viewHolder.itemView.findViewById<TextView>(R.id.badgeTitle).text = badge.title
        viewHolder.itemView.findViewById<TextView>(R.id.badgeLevel).text =
            viewHolder.itemView.context.getString(R.string.badge_level, badge.level)
    }

    /**
     * The same id means the same item across updates, so a changed badge is rebound in place
     * rather than removed and added again.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is BadgeItem && other.badge.id == badge.id

    /**
     * Uses Badge's own equals, so the content check is only as fine as that equality.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = other is BadgeItem && other.badge == badge
}
