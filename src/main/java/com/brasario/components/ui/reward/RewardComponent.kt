/*
 * Shows reward animations over a hanging points counter, one run at a time. A reward that arrives
 * while a run is playing waits in a thread-safe queue. Each new run merges every waiting range
 * into one, plays an icon animation, and then either chains the next queued range or fades the
 * component out. The stored callback is invoked only after the final fade.
 */
package com.brasario.components.ui.reward

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.brasario.components.ui.hangingpoints.HangingPointsComponent
import logging.LogHolder
import rewardanimation.RewardAnimationView
import animation.StaggeredIconAnimator
import rewards.RewardRange
import java.util.concurrent.CopyOnWriteArrayList

class RewardComponent(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    val hangingPoints = HangingPointsComponent(context)
    private val pendingRewards =
        CopyOnWriteArrayList<RewardRange>()
    /**
     * Set for the whole run, including the delayed fade-out, so rewards that arrive meanwhile are
     * only queued.
     */
    private var animating = false
    /**
     * Each call overwrites this, so only the latest caller's action runs when the queue drains.
     */
    private var onFinished: (() -> Unit)? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        // The component stays invisible until the first reward fades it in.
        alpha = 0f

        addView(
            hangingPoints,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.END
            ).also { hangingPoints.isEnabled = false }
        )
    }

    fun enqueueReward(from: Int, to: Int, action: (() -> Unit)?) {
        onFinished = action

        pendingRewards += RewardRange(from, to)

        // The new range stays queued and is picked up by the current run's landing callback.
        if (animating) {
            LogHolder.logger.v()
        } else {
            animating = true

            hangingPoints.isEnabled = true
            hangingPoints.setValue(from, false)

            // Merges the queued ranges into one span: queued 10..30 and 20..50 give min 10 and max
            // 50, so a single run covers both.
            val min = pendingRewards.minOf { it.start }
            val max = pendingRewards.maxOf { it.end }
            pendingRewards.clear()

            // One step per 10 points, never fewer than one: a span of 10..50 gives 4, and 0..5
            // gives 0, which is raised to 1.
            val steps = maxOf((max - min) / 10, 1)

            val view = RewardAnimationView(context, null)
            val layout = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.BOTTOM
            ).also {
                // The width is 0 until the counter has been laid out, which leaves no margin.
                it.rightMargin = hangingPoints.width / 2
            }
            addView(view, layout)
            // Keeps the counter drawn above the animation view that was just added.
            hangingPoints.bringToFront()

            // Runs once the animation is done; fades out or starts the next queued reward
            val onLandedCallback: () -> Unit = {
                removeView(view)

                val absorbedReward = RewardRange(min, max)
                pendingRewards -= absorbedReward

                if (pendingRewards.size == 0) {
                    // Queue empty: waits 2000 ms, fades out, then takes the next reward if one arrived, else runs the stored callback.
                    animate()
                        .alpha(0f)
                        .setStartDelay(2000)
                        .withEndAction {
                            animating = false
                            if (pendingRewards.isEmpty()) {
                                onFinished?.invoke()
                            } else {
                                val lateRange = pendingRewards.first().also {
                                    pendingRewards.removeFirst()
                                }
                                enqueueReward(lateRange.start, lateRange.end, onFinished)
                            }
                        }
                } else {
                    // More rewards are waiting, so the run ends here without fading and the first
                    // waiting range starts a new run.
                    animating = false
                    val nextRange = pendingRewards.first().also {
                        pendingRewards.removeFirst()
                    }

                    enqueueReward(nextRange.start, nextRange.end, onFinished)
                }
            }
            view.visibility = VISIBLE
            // Posted so the icon animator starts after the view has been attached and laid out; it
            // calls the landing callback when it finishes.
            view.post(StaggeredIconAnimator(view, steps, onLandedCallback, 0))
            view.animate()
                .alpha(1f)
                .withEndAction {
                    // The counter's initial value jumps to the merged maximum once the animation
                    // view has faded in.
                    this.hangingPoints.initialValue = max
                }

            // The start delay is reset because the view's animator keeps the 2000 ms delay from an
            // earlier fade-out.
            animate().setStartDelay(0).alpha(1f)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Only taps on the counter register, and the listener receives this component as the
        // clicked view.
        hangingPoints.setOnClickListener { l?.onClick(this@RewardComponent) }
    }
}
