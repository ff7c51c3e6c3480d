/*
 * Shows a countdown to a date as a text timer, a set of circular progress indicators and two
 * looping animations, coloured by bid status or by a named theme. On construction it takes its
 * ThemeProvider from the component generated by a lazily built ViewComponentManager. It then
 * inflates the layout and wires the timer callbacks, which switch the text between bold and light
 * styles. setData sets the target time and starts the animations.
 */
package com.brasario.components.ui.animatedtimer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.brasario.components.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import countdown.CountdownTimer
import app.ui.binding.ComponentTimerBinding
import app.di.ExternalServiceModule
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.util.Date
import lottiecallbacks.ThemeColorProvider
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import androidx.core.widget.TextViewCompat
import timercomponents.ComponentEntryPoint
import timercomponents.DefaultColorScheme
import timercomponents.HighestBidColorScheme
import timercomponents.OverbidColorScheme
import timercomponents.ThemeColorScheme
import app.ui.layout.bindToLayout
import androidx.core.view.children

class TimerComponent(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0), GeneratedComponentManager<Any> {
    lateinit var themeProvider: ThemeProvider
    private var componentManager: ViewComponentManager? = null
    /**
     * This flag guards the one-time lookup in init. It is already false there because it is
     * declared above the init block.
     */
    private var injected = false
    private var themeName: String? = null
    private val countdownTimer = CountdownTimer(2)
    var overbid = false
        set(value) {
            field = value
            updateIndicatorColors()
        }
    var highestBid = false
        set(value) {
            field = value
            updateIndicatorColors()
        }

    private fun setTimerTypeface(isBold: Boolean) = with(binding) {
        val typefaceStyle = if (isBold) R.style.TimeHoursMinutesSecondsBold
        else R.style.TimeHoursMinutesSecondsLight
        TextViewCompat.setTextAppearance(timerView, typefaceStyle)
    }

    private lateinit var binding: ComponentTimerBinding

    init {
        if (!injected) {
            injected = true
            // The generated component is cast to ComponentEntryPoint and then to
            // ExternalServiceModule. A component of any other type throws ClassCastException here.
            val entryPoint = generatedComponent() as ComponentEntryPoint
            themeProvider = (entryPoint as ExternalServiceModule).appModule.themeProviderProvider.get() as ThemeProvider
        }
        bindToLayout<ComponentTimerBinding>(R.layout.component_timer) {
            binding = it
            binding.countdownTimer = countdownTimer
            // When the countdown finishes, the text turns light and the shared timer is set to
            // zero.
            binding.timerView.onTimeCompleted = {
                setTimerTypeface(false)
                countdownTimer.update(0L)
            }
            binding.timerView.onTick = { millisUntilFinished ->
                if (countdownTimer.update(millisUntilFinished)) {
                    setTimerTypeface(true)
                } else {
                    setTimerTypeface(false)
                }
            }
            // Only the first animation is observed. When it ends, both restart from zero together,
            // so they loop in step.
            binding.animationFirst.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.animationFirst.setProgress(0f)
                    binding.animationFirst.playAnimation()

                    binding.animationSecond.setProgress(0f)
                    binding.animationSecond.playAnimation()
                }
            })
        }
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    private fun componentManager(): ViewComponentManager {
        // The manager is created on the first call and reused afterwards, which is why the
        // non-null assertion below holds.
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!
    }

    fun setData(auctionExpireDate: Date) {
        binding.timerView.setTargetTime(auctionExpireDate)
        binding.animationFirst.setProgress(0f)
        binding.animationFirst.playAnimation()
        binding.animationSecond.setProgress(0f)
        binding.animationSecond.playAnimation()
    }

    private fun updateIndicatorColors() {
        // The property is copied into a local so it can be smart-cast to non-null in the branch
        // below.
        val themeName = themeName
        // The first true case wins. If highestBid and overbid are both true, the highest-bid
        // scheme is used, and a theme applies only when neither flag is set.
        val colorScheme = when {
            highestBid -> HighestBidColorScheme(context)
            overbid -> OverbidColorScheme(context)
            themeName != null -> ThemeColorScheme(
                indicator = themeProvider.getColorInt(themeName, DynamicColor.DYNAMIC500),
                track = ContextCompat.getColor(context, R.color.categories_circle_background)
            )
            else -> DefaultColorScheme(context)
        }

        for (view in binding.indicatorContainer.children) {
            // Every child of indicatorContainer must be a CircularProgressIndicator, or this cast
            // throws.
            val indicator = view as CircularProgressIndicator
            indicator.setIndicatorColor(colorScheme.indicatorColor())
            indicator.setTrackColor(colorScheme.trackColor())
        }
    }

    fun setTheme(name: String) {
        this.themeName = name
        updateIndicatorColors()
        this.themeName?.let { currentTheme ->
            val callback: SimpleLottieValueCallback<ColorFilter> = ThemeColorProvider(this, currentTheme)
            // The "**" KeyPath matches every layer, so the theme colour filter tints the whole
            // animation. Each setTheme call registers the callback on both views.
            binding.animationFirst.addValueCallback(
                KeyPath("**"), LottieProperty.COLOR_FILTER, callback
            )

            binding.animationSecond.addValueCallback(
                KeyPath("**"), LottieProperty.COLOR_FILTER, callback
            )
        }
    }
}
