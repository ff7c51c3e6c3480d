package com.brasario.components.notification

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brasario.components.R
import ui.util.ViewUtils.Companion.bindText
import uitext.UiText

/**
 * Banner on the auction detail screen that reports the outcome of an action (a placed bid, the
 * alarm switched on or off). It stays hidden until [show] is called, hides itself after
 * [SHOW_MILLIS] and fades out when tapped.
 */
class NotificationComponent(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    enum class NotificationType(val colorRes: Int) {
        POSITIVE(R.color.success),
        NEGATIVE(R.color.red),
        NEUTRAL(R.color.dark_blue),
    }

    private val messageView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    private val hideAction = Runnable { dismiss() }

    init {
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE
        setOnClickListener { dismiss() }
    }

    val message: CharSequence
        get() = messageView.text

    /**
     * Shows [message] in the colour of [type]. A banner still on screen is replaced and its hide
     * timer starts again.
     */
    fun show(type: NotificationType, message: UiText) {
        removeCallbacks(hideAction)
        animate().cancel()
        setBackgroundColor(ContextCompat.getColor(context, type.colorRes))
        messageView.bindText(message)
        alpha = 1f
        visibility = VISIBLE
        postDelayed(hideAction, SHOW_MILLIS)
    }

    /** Fades the banner to fully transparent with no start delay and then takes it out of the layout. */
    fun dismiss() {
        removeCallbacks(hideAction)
        animate().alpha(0.0f).setStartDelay(0L).withEndAction { visibility = GONE }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideAction)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val SHOW_MILLIS = 4000L
    }
}
