package com.brasario.components.ui.auction

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.auction.items.CheckedChangeHandler
import app.di.ExternalServiceModule
import app.di.generated.GeneratedComponent
import app.di.managers.ComponentManager
import app.ui.binding.LotTimerBinding
import app.ui.layout.bindToLayout
import app.util.ActionInvoker
import auction.ui.AuctionComponentViewData
import auction.ui.ComponentHolder
import com.brasario.components.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import nl.brasario.auctionplatform.growthbook.GrowthBookManager

class AuctionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), GeneratedComponent {

    private var componentManager: ComponentManager? = null

    private lateinit var binding: LotTimerBinding

    private var injected = false

    lateinit var themeProvider: ThemeProvider

    lateinit var growthbookManager: GrowthBookManager

    init {
        // The injection must run before the flag check below, which reads the lateinit
        // growthbookManager.
        if (!injected) {
            injected = true
            // Field injection from the view's generated component
            val component = ((generatedComponent() as ComponentHolder) as ExternalServiceModule).appComponent
            themeProvider = component.themeProviderProvider.get()
            growthbookManager = component.growthbookManagerProvider.get()
        }

        // The binding is assigned only inside this callback, and the flag branch below reads it,
        // so this call must come first. When the timer completes, the closed label replaces the
        // time label.
        bindToLayout<LotTimerBinding>(R.layout.lot_timer) {
            binding = it
            it.tvAuctionTime.setOnTimeCompleted {
                binding.tvAuctionTime.visibility = View.GONE
                binding.tvAuctionClosed.visibility = View.VISIBLE
            }
        }

        // The feature flag swaps the parent anchors of the status views and the price views
        val gb = growthbookManager.gb
        // In both branches the status views and the price views take opposite fields: one is set
        // to PARENT_ID and the other to UNSET, so no view keeps both.
        if (gb.isOn("nma-2233")) {
            // Assigning layoutParams back, rather than only mutating them, makes the view request
            // a new layout.
            binding.tvAuctionClosed.layoutParams = (binding.tvAuctionClosed.layoutParams as LayoutParams).apply {
                t = LayoutParams.PARENT_ID
                v = LayoutParams.UNSET
            }
            binding.tvAuctionTime.layoutParams = (binding.tvAuctionTime.layoutParams as LayoutParams).apply {
                t = LayoutParams.PARENT_ID
                v = LayoutParams.UNSET
            }
            binding.auctionLoading.layoutParams =
                (binding.auctionLoading.layoutParams as LayoutParams).apply {
                    v = LayoutParams.PARENT_ID
                    t = LayoutParams.UNSET
                }
            binding.tvAuctionPrice.layoutParams = (binding.tvAuctionPrice.layoutParams as LayoutParams).apply {
                v = LayoutParams.PARENT_ID
                t = LayoutParams.UNSET
            }
        } else {
            binding.tvAuctionClosed.layoutParams = (binding.tvAuctionClosed.layoutParams as LayoutParams).apply {
                t = LayoutParams.UNSET
                v = LayoutParams.PARENT_ID
            }
            binding.tvAuctionTime.layoutParams = (binding.tvAuctionTime.layoutParams as LayoutParams).apply {
                t = LayoutParams.UNSET
                v = LayoutParams.PARENT_ID
            }
            binding.auctionLoading.layoutParams =
                (binding.auctionLoading.layoutParams as LayoutParams).apply {
                    v = LayoutParams.UNSET
                    t = LayoutParams.PARENT_ID
                }
            binding.tvAuctionPrice.layoutParams = (binding.tvAuctionPrice.layoutParams as LayoutParams).apply {
                v = LayoutParams.UNSET
                t = LayoutParams.PARENT_ID
            }
        }
    }

    /**
     * The price text uses shade 600, the footer background tint 500 and the footer text 400.
     */
    private fun setDynamicTheme(theme: String) {
        binding.tvAuctionPrice.setTextColor(themeProvider.getColorInt(theme, DynamicColor.DYNAMIC600))
        binding.footerText.backgroundTintList =
            ColorStateList.valueOf(themeProvider.getColorInt(theme, DynamicColor.DYNAMIC500))
        binding.footerText.setTextColor(themeProvider.getColorInt(theme, DynamicColor.DYNAMIC400))
    }

    /**
     * Init calls this during construction, so componentManager must be declared above init. If it
     * were declared below, its initializer would reset it to null afterwards.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ComponentManager(this)
        }

        return componentManager!!.generatedComponent()
    }

    /**
     * The transition names are set in setData, so this should be called after it.
     */
    fun getSharedElements(): Array<Pair<View, String>> {
        return arrayOf(binding.image to binding.image.transitionName, binding.footerText to binding.footerText.transitionName, binding.icon to binding.icon.transitionName)
    }

    /**
     * A timer completion on earlier data may have hidden the time label, so both labels are reset
     * first.
     */
    fun setData(viewData: AuctionComponentViewData) {
        binding.apply {
            tvAuctionClosed.isVisible = false
            tvAuctionTime.isVisible = true
            state = viewData
            // isInvisible keeps the price's space while the loader shows, so the layout does not
            // shift.
            tvAuctionPrice.isInvisible = viewData.showPriceLoading
            auctionLoading.isVisible = viewData.showPriceLoading
            // The id is part of each name, so every item gets distinct transition names.
            image.transitionName = context.getString(R.string.transition_image_name, viewData.id)
            footerText.transitionName = context.getString(R.string.transition_footer_text, viewData.id)
            icon.transitionName = context.getString(R.string.transition_lot_favorite, viewData.id)
            // With a null theme, the colors from any earlier theme or from the layout stay.
            viewData.theme?.let { setDynamicTheme(it) }
        }
    }

    fun setOnFavoriteChangedListener(onFavoriteChanged: ActionInvoker) {
        binding.checkBox.setOnCheckedChangeListener(CheckedChangeHandler(2, this, onFavoriteChanged))
    }

}
