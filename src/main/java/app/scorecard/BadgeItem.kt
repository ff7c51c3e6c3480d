/*
 * Shows one badge in a list: its animation, title, description and level text. The animation rests
 * on its last frame unless the item was built with animate set, and a tap replays it from the
 * start.
 */
package app.scorecard

import android.view.View
import app.ui.binding2.LotAnimationBinding
import com.brasario.models.user.gamification.scorecard.Badge
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import nl.brasario.auctionplatform.R

class BadgeItem(
    private val badge: Badge,
    private val animate: Boolean
) : BindableItem<LotAnimationBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_medal
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity follows the badge id, while content compares the whole badge, so a changed
        // level or title on the same id rebinds the row in place.
        return other is BadgeItem && other.badge.id == badge.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is BadgeItem && other.badge == badge
    }

    override fun bind(binding: LotAnimationBinding, position: Int) {
        val animation = binding.animationView
        animation.setAnimationFromUrl(badge.imageUrl, badge.id)
        // Progress 1 is the final frame, so a badge that is not animated appears complete.
        animation.progress = 1F

        binding.titleView.text = badge.title
        binding.descriptionView.text = badge.description

        // The level fills the badge_n format string; for example, level 3 is placed into its
        // placeholder as 3.
        val countText = binding.root.context.getString(R.string.badge_n, badge.level)
        binding.countView.text = countText

        // A tap rewinds to the start before playing the animation.
        animation.setOnClickListener {
            animation.setProgress(0F)
            animation.playAnimation()
        }

        // This runs after the still frame is set, so an animated badge starts over from the start
        // on every bind, including a rebind after a content change.
        if (animate) {
            animation.setProgress(0F)
            animation.playAnimation()
        }
    }

    override fun initializeViewBinding(view: View): LotAnimationBinding {
        return LotAnimationBinding.bind(view)
    }
}
