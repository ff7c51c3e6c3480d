package animation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import app.functions.Action
import app.holder.Holder
import com.brasario.components.R
import rewardanimation.RewardAnimationView
import java.io.Serializable

/** Runs the staggered icon animation, or forwards a value to a [Holder]. */
class StaggeredIconAnimator(
    val container: Any,
    val count: Int,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Kind 0 animates icons in a RewardAnimationView. Any other kind delivers count and
        // payload to a Holder.
        when (kind) {
            0 -> {
                val group = container as RewardAnimationView

                // Clears earlier icons so repeated runs don't stack views.
                group.removeAllViews()

                // A total of 3000 ms is split across icons, e.g. count 4 gives 750 ms each. A
                // count of 0 throws ArithmeticException.
                val durationMs = 3000L / count

                for (i in 0 until count) {
                    val iconView = ImageView(group.context)

                    iconView.layoutParams = ViewGroup.LayoutParams(
                        /* width= */ ViewGroup.LayoutParams.WRAP_CONTENT,
                        /* height= */ ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    val icon = AppCompatResources.getDrawable(group.context, R.drawable.ic_phone_android)!!
                    iconView.setImageDrawable(icon)

                    // Even icons start at the left edge two icon heights up from the bottom. Odd
                    // icons start two widths right and one height up.
                    if (i % 2 == 0) {
                        iconView.translationX = 0f
                        iconView.translationY = group.height.toFloat() - (icon.intrinsicHeight * 2)
                    } else {
                        iconView.translationX = (icon.intrinsicWidth * 2).toFloat()
                        iconView.translationY = group.height.toFloat() - icon.intrinsicHeight
                    }

                    iconView.alpha = 0F

                    // Each icon starts 100 ms after the previous one and moves to the top-right
                    // corner while fading in.
                    val propertyAnimation = iconView.animate()
                    propertyAnimation
                        .translationX(group.width.toFloat() - icon.intrinsicWidth)
                        .translationY(0F)
                        .setDuration(durationMs)
                        .setStartDelay(i * 100L)
                        .alpha(1F)

                    // Only the last icon's end runs the payload, which must be an Action for kind
                    // 0, and then hides and empties the layer; the others only remove their icon.
                    if (i == count - 1) {
                        val onLanded = payload as Action
                        propertyAnimation.withEndAction {
                            onLanded()
                            group.visibility = View.GONE
                            group.removeAllViews()
                        }
                    } else {
                        propertyAnimation.withEndAction {
                            group.removeView(iconView)
                        }
                    }

                    group.addView(iconView)
                    iconView.requestLayout()
                }
            }

            else -> {
                val holder = container as Holder
                holder.receiver.deliver(count, payload as Serializable?)
            }
        }
    }
}
