/*
 * Shows one auction lot card. In init it pulls a theme service and a feature-flag service from the
 * view's Hilt-generated component, inflates the layout into `binding`, and uses a flag to pin the
 * status views (title, timer) and the price views (progress, detail) to opposite parent edges.
 * Callers then call `setData` for each lot, which resets the timer and title, binds the view data,
 * sets the transition names that `getSharedElements` reports and optionally recolors views through
 * `setDynamicTheme`. `binding` is read by every method after init, so none may run before the
 * layout is bound.
 */
package com.brasario.components.ui.auction

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.di.ExternalServiceModule
import app.ui.binding.LotTimerBinding
import app.ui.layout.bindToLayout
import auction.ui.AuctionComponentViewData
import com.brasario.components.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import nl.brasario.auctionplatform.growthbook.GrowthBookManager

class AuctionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), GeneratedComponentManager<Any> {

    private var componentManager: ViewComponentManager? = null

    /**
     * Assigned in the bindToLayout callback in init; all later reads, including the flag block in
     * init, rely on that assignment having run.
     */
    private lateinit var binding: LotTimerBinding

    private var injected = false

    lateinit var themeProvider: ThemeProvider

    lateinit var growthbookManager: GrowthBookManager

    init {
        if (!injected) {
            injected = true
            // Field injection from the view's generated component
            val component = (generatedComponent() as ExternalServiceModule).appModule
            themeProvider = component.themeProviderProvider.get() as ThemeProvider
            growthbookManager = component.growthbookManagerProvider.get() as GrowthBookManager
        }

        bindToLayout<LotTimerBinding>(R.layout.component_auction) {
            binding = it
            // When the countdown ends, the title replaces the timer; setData reverses this, so
            // each new bind starts with the timer showing again.
            it.timer.onTimeCompleted = {
                binding.timer.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
            }
        }

        // The feature flag swaps the parent anchors of the status views and the price views
        val gb = growthbookManager.gb
        // Each view gets one parent anchor and the opposite side set to UNSET, because a view
        // constrained to both parent edges would be centered. Reassigning layoutParams makes the
        // changed constraints take effect on the next layout.
        if (gb.isOn("nma-2233")) {
            binding.titleText.layoutParams = (binding.titleText.layoutParams as LayoutParams).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.UNSET
            }
            binding.timer.layoutParams = (binding.timer.layoutParams as LayoutParams).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.UNSET
            }
            binding.progressIndicator.layoutParams =
                (binding.progressIndicator.layoutParams as LayoutParams).apply {
                    endToEnd = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.UNSET
                }
            binding.detailText.layoutParams = (binding.detailText.layoutParams as LayoutParams).apply {
                endToEnd = LayoutParams.PARENT_ID
                startToStart = LayoutParams.UNSET
            }
        } else {
            binding.titleText.layoutParams = (binding.titleText.layoutParams as LayoutParams).apply {
                startToStart = LayoutParams.UNSET
                endToEnd = LayoutParams.PARENT_ID
            }
            binding.timer.layoutParams = (binding.timer.layoutParams as LayoutParams).apply {
                startToStart = LayoutParams.UNSET
                endToEnd = LayoutParams.PARENT_ID
            }
            binding.progressIndicator.layoutParams =
                (binding.progressIndicator.layoutParams as LayoutParams).apply {
                    endToEnd = LayoutParams.UNSET
                    startToStart = LayoutParams.PARENT_ID
                }
            binding.detailText.layoutParams = (binding.detailText.layoutParams as LayoutParams).apply {
                endToEnd = LayoutParams.UNSET
                startToStart = LayoutParams.PARENT_ID
            }
        }
    }

    /**
     * Reads three shades of the named theme from themeProvider: the detail text gets the 600
     * shade, the footer gets a 500 background tint and 400 text.
     */
    private fun setDynamicTheme(theme: String) {
        binding.detailText.setTextColor(themeProvider.getColorInt(theme, DynamicColor.DYNAMIC600))
        binding.footerText.backgroundTintList =
            ColorStateList.valueOf(themeProvider.getColorInt(theme, DynamicColor.DYNAMIC500))
        binding.footerText.setTextColor(themeProvider.getColorInt(theme, DynamicColor.DYNAMIC400))
    }

    /**
     * Creates the manager on first use and reuses it, so every call returns the component of the
     * same manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }

        return componentManager!!.generatedComponent()
    }

    /**
     * Names come from setData, so calling this before setData returns whatever names the layout
     * set.
     */
    fun getSharedElements(): Array<Pair<View, String>> {
        return arrayOf(binding.image to binding.image.transitionName, binding.footerText to binding.footerText.transitionName, binding.icon to binding.icon.transitionName)
    }

    fun setData(viewData: AuctionComponentViewData) {
        binding.apply {
            titleText.isVisible = false
            timer.isVisible = true
            this.viewData = viewData
            // Forces the data-binding expressions to re-evaluate against the new viewData.
            invalidateAll()
            // isInvisible keeps the detail text's space while the spinner shows, so the card does
            // not change size when the price arrives.
            detailText.isInvisible = viewData.showPriceLoading
            progressIndicator.isVisible = viewData.showPriceLoading
            // Each name is formatted with the lot id, so cards for different lots get different
            // transition names.
            image.transitionName = context.getString(R.string.transition_image_name, viewData.id)
            footerText.transitionName = context.getString(R.string.transition_footer_text, viewData.id)
            icon.transitionName = context.getString(R.string.transition_lot_favorite, viewData.id)
            // With a null theme the colors from the layout or from an earlier themed setData stay
            // in place.
            viewData.theme?.let { setDynamicTheme(it) }
        }
    }

    fun setOnFavoriteChangedListener(onFavoriteChanged: (Boolean) -> Unit) {
        // Replaces any earlier listener; it also fires when the checkbox state changes from code,
        // not only from taps.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked -> onFavoriteChanged(isChecked) }
    }

}
