package com.brasario.components.ui.timer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brasario.components.R
import app.di.AppComponent
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import time.TimeProvider
import java.util.Date
import javax.inject.Inject

/**
 * Countdown
 */
@AndroidEntryPoint
class TimerComponent(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    @Inject
    lateinit var timeProvider: TimeProvider

    init {
        // The injection Hilt's generated base class runs on construction: the clock is the app's one.
        timeProvider = EntryPoints.get(context.applicationContext, AppComponent::class.java).timeProvider()
    }

    val viewModel by lazy {
        TimerViewModel(
            scopeProvider = { lifecycleScope },
            timeProvider = timeProvider,
            onCountDown = { countDown -> setText(countDown) },
            textBoldColor = ContextCompat.getColor(context, R.color.orange_light),
        )
    }

    private val lifecycleScope: LifecycleCoroutineScope by lazy {
        // Resolvable only once the view sits in an attached tree with a lifecycle owner; the !!
        // throws otherwise, so this must not be touched before attach.
        this.findViewTreeLifecycleOwner()!!.lifecycleScope
    }

    /**
     * @param date - the time to count down to
     */
    fun setTargetTime(date: Date?) {
        // The view model's scope comes from the view tree, so before attach the date is kept in a
        // listener and applied when the view attaches.
        if (isAttachedToWindow) {
            date?.let { viewModel.startTimer(it.time) }
        } else {
            addOnAttachStateChangeListener(ViewAttachListener(this, date))
        }
    }

    /**
     * The time counted down to, as last set; setting it starts the countdown as [setTargetTime]
     * does.
     */
    var targetTime: Date? = null
        @JvmName("targetTime")
        get
        @JvmName("assignTargetTime")
        set(value) {
            field = value
            setTargetTime(value)
        }

    fun setTextBoldColor(@ColorInt color: Int) {
        viewModel.textBoldColor = color
    }

    /**
     * true to show only seconds no matter how much time is left
     */
    var showSecondsOnly: Boolean
        get() = viewModel.showSecondsOnly
        set(value) {
            // Re-renders at once on a real change instead of waiting for the next tick.
            if (viewModel.showSecondsOnly != value) {
                viewModel.showSecondsOnly = value
                viewModel.updateCountDown()
            }
        }

    /**
     * Set relative text size for the last seconds before [TimerViewModel.onTimeCompleted] is invoked
     * @param relativeSize - multiplicator for the size for the seconds
     */
    fun setLastSecondsRelativeSize(
        relativeSize: Float
    ) {
        viewModel.lastSecondsRelativeSize = relativeSize
    }

    var onTimeCompleted: () -> Unit
        get() = viewModel.onTimeCompleted
        set(value) {
            viewModel.onTimeCompleted = value
        }

    var onTick: (Long) -> Unit
        get() = viewModel.onTick
        set(value) {
            viewModel.onTick = value
        }

    private class ViewAttachListener(
        val view: TimerComponent,
        val date: Date?
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            // Now attached, so this takes the first branch; a null date starts nothing.
            v.removeOnAttachStateChangeListener(this)
            view.setTargetTime(date)
        }

        override fun onViewDetachedFromWindow(v: View) {

        }
    }
}
