package rewardanimation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layer the reward icons fly across. The icons are placed by translation from its top-left
 * corner, so a frame that stacks its children there is all it needs.
 */
class RewardAnimationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
