/*
 * Builds the countdown text shown toward a target time and refreshes it about once a second.
 * startTimer stores the target and renders once straight away. It then launches a coroutine on the
 * lazily obtained lifecycle scope that calls updateCountDown until it reports no time left, and
 * then calls onTimeCompleted. updateCountDown turns TimeUtils.millisUntil into whole seconds,
 * passes them to onTick, builds a colored Spanned and hands it to onCountDown. The text is one of
 * three formats: seconds only, the target's date when more than 23 hours remain, or hh:mm:ss with
 * its leading nonzero parts colored.
 */
package com.brasario.components.ui.timer

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.annotation.ColorInt
import androidx.lifecycle.LifecycleCoroutineScope
import time.TimeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import time.TimeProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimerViewModel(
    private val scopeProvider: () -> LifecycleCoroutineScope,
    @ColorInt var textBoldColor: Int,
    val timeProvider: TimeProvider,
    val onCountDown: (Spanned) -> Unit
) {

    private var job: Job? = null
    /**
     * scopeProvider is first called when startTimer launches the loop, so it must be able to
     * return a scope by that time rather than at construction.
     */
    private val scope: LifecycleCoroutineScope by lazy {
        scopeProvider()
    }
    private val dateFormat = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())
    /**
     * Starts at 0L rather than null, so calling updateCountDown before startTimer still measures
     * against time 0 and calls onTick and onCountDown instead of returning early.
     */
    private var targetTime: Long? = 0L
    var showSecondsOnly = false
    var onTimeCompleted: () -> Unit = {}
    var onTick: (Long) -> Unit = {}
    var lastSecondsRelativeSize = 1.125f

    /**
     * @param until - the time [ms] to count down to
     */
    fun startTimer(until: Long) {
        targetTime = until
        updateCountDown() // instant update

        // Stops any earlier loop so that only one coroutine drives the text after the target
        // changes.
        job?.cancel(null)
        // Counts down while the view's lifecycle is at least created.
        job = scope.launchWhenCreated {
            while (true) {
                val isFinished = updateCountDown()
                if (isFinished) {
                    onTimeCompleted()
                    break
                }
                targetTime?.let {
                    // Waits only for the sub-second remainder, so each pass lands near the point
                    // where the whole-second value changes: with 3450 ms left it waits 450 ms, and
                    // the next pass shows 3.
                    delay(
                        TimeUtils.millisUntil(timeProvider, it) % 1000
                    )
                }
            }
        }
    }

    /**
     * Zero is written as an uncolored "00". Other values are padded to two digits, and only the
     * value's own digits are colored: 7 gives "07" with only "7" colored, and 42 gives "42" fully
     * colored.
     */
    private fun SpannableStringBuilder.appendDigits(time: Long) {
        val timeString = "$time"
        if (time == 0L) {
            append("00")
        } else {
            if (timeString.length == 1) {
                append("0")
            }
            val start = this.length
            this.append(timeString)
            setSpan(
                ForegroundColorSpan(textBoldColor),
                start,
                this.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Returns true once no whole seconds remain, or when there is no target. Division truncates
     * toward zero, so 1999 ms left shows 1 second.
     */
    fun updateCountDown() : Boolean {
        targetTime
            ?.let { targetTime ->
                val convertTime = TimeUtils.millisUntil(timeProvider, targetTime) / 1_000

                // Targets already in the past are clamped to 0 seconds, so the display shows zero
                // and the loop ends.
                val secondsLeft = convertTime.coerceAtLeast(0)
                onTick(secondsLeft)
                val result: Spanned = if (showSecondsOnly) {
                    SpannableStringBuilder()
                        .apply {
                            val start = this.length
                            append(
                                String.format(
                                    Locale.getDefault(),
                                    "%02d",
                                    secondsLeft
                                )
                            )
                            setSpan(
                                ForegroundColorSpan(textBoldColor),
                                start,
                                this.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        .run {
                            SpannedString(this)
                        }
                } else {
                    // More than 23 whole hours means at least 86400 seconds are left; the target's
                    // date and time are shown instead of a countdown.
                    if (TimeUnit.SECONDS.toHours(secondsLeft) > 23) {
                        SpannableStringBuilder()
                            .apply {
                                val start = this.length
                                append(
                                    dateFormat.format(
                                        Date(targetTime)
                                    )
                                )
                                setSpan(
                                    ForegroundColorSpan(textBoldColor),
                                    start,
                                    this.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                            .run {
                                SpannedString(this)
                            }
                    } else {
                        // Convert seconds left into hours, minutes, and seconds
                        val hour: Long = TimeUnit.SECONDS.toHours(secondsLeft)
                        // Example: 3725 seconds gives hour 1 and minute 1, leaving 5 seconds,
                        // which renders as "01:01:05".
                        val minute: Long =
                            TimeUnit.SECONDS.toMinutes(secondsLeft - TimeUnit.HOURS.toSeconds(hour))
                        val seconds: Long = secondsLeft -
                                TimeUnit.HOURS.toSeconds(hour) -
                                TimeUnit.MINUTES.toSeconds(minute)
                        val separator: CharSequence = ":"
                        SpannableStringBuilder()
                            .apply {
                                appendDigits(hour)
                                val minuteIndex = this.length
                                append(separator)
                                appendDigits(minute)
                                val secondsIndex = this.length
                                append(separator)

                                // In the final minute the seconds are always padded and colored,
                                // even a leading zero, and enlarged by lastSecondsRelativeSize. At
                                // exactly 0 seconds the else branch writes an uncolored "00".
                                if (hour == 0L && minute == 0L && seconds > 0) {
                                    // last seconds get the relative size
                                    val spans = arrayOf(
                                        ForegroundColorSpan(textBoldColor),
                                        RelativeSizeSpan(lastSecondsRelativeSize)
                                    )
                                    val start = this.length
                                    append(
                                        "$seconds".run {
                                            padStart(2, '0')
                                        }
                                    )
                                    spans.forEach { span ->
                                        setSpan(
                                            span,
                                            start,
                                            this.length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                } else {
                                    appendDigits(seconds)
                                }
                                // Once hours are nonzero, everything from the first separator to
                                // the end is colored; once only minutes are nonzero, coloring
                                // starts at the second separator. Leading zero groups stay
                                // uncolored, so for 00:05:09 only "5" and ":09" are colored.
                                if (hour != 0L) {
                                    setSpan(
                                        ForegroundColorSpan(textBoldColor),
                                        minuteIndex,
                                        this.length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                } else if (minute != 0L) {
                                    setSpan(
                                        ForegroundColorSpan(textBoldColor),
                                        secondsIndex,
                                        this.length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                }
                            }
                            .run {
                                SpannedString(this)
                            }
                    }
                }

                onCountDown(result)

                // True only at zero seconds, which is what ends the loop in startTimer.
                return secondsLeft == 0L
            }
        // With no target, nothing is rendered, onTick is not called, and the caller treats the
        // countdown as finished.
        return true
    }
}
