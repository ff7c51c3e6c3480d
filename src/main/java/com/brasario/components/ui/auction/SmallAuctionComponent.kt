/*
 * Shows one auction as a compact card built on a ConstraintLayout. During construction it pulls a
 * GrowthBookManager from the Hilt-generated view component, inflates its layout with bindToLayout,
 * and then reads one feature flag to choose one of two constraint arrangements for the time,
 * closed, price and loading views. The order inside init matters: injection must run before the
 * flag is read, and binding must be set by the inflation callback before any constraint code
 * touches it. After construction, setData fills the card and resets the timer labels, while
 * sharedElements exposes the views whose transition names setData assigns.
 */
package com.brasario.components.ui.auction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import auction.ui.AuctionComponentViewData
import com.brasario.components.R
import app.ui.binding.ComponentSmallAuctionBinding
import app.di.ExternalServiceModule
import app.ui.layout.bindToLayout
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.Pair
import nl.brasario.auctionplatform.growthbook.GrowthBookManager

class SmallAuctionComponent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), GeneratedComponentManager<Any> {
    private lateinit var binding: ComponentSmallAuctionBinding

    /**
     * Created lazily on the first call to generatedComponent and reused on every call after that.
     */
    private var componentManager: ViewComponentManager? = null
    /**
     * Marks that injection has been done, so the injection block in init runs only once.
     */
    private var injected = false
    lateinit var growthbookManager: GrowthBookManager

    init {
        if (!injected) {
            injected = true
            // Field injection through the generated view component
            growthbookManager = (generatedComponent() as ExternalServiceModule)
                .appModule.growthbookManagerProvider.get() as GrowthBookManager
        }
        // binding is assigned only inside this callback, and the code below reads it straight
        // afterwards, so it depends on the callback having already run by the time bindToLayout
        // returns.
        bindToLayout(R.layout.component_small_auction) { inflated: ComponentSmallAuctionBinding ->
            binding = inflated
            // When the countdown ends, the time label is swapped for the closed label; setData
            // reverses this swap for new data.
            inflated.tvAuctionTime.onTimeCompleted = {
                binding.tvAuctionTime.visibility = View.GONE
                binding.tvAuctionClosed.visibility = View.VISIBLE
            }
        }
        // The flag is read once, at construction, so a later change to it has no effect on a card
        // that already exists.
        val nmma2233Enabled = growthbookManager.gb.isOn("nma-2233")


        // With the flag on, the time and closed labels run from the parent start up to the price
        // and are left-aligned, and the price and loading views are pinned to the parent end.
        if (nmma2233Enabled) {
            // set time events to correct location
            (binding.tvAuctionClosed.layoutParams as LayoutParams).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.UNSET
                startToEnd = LayoutParams.UNSET
                endToStart = binding.tvAuctionPrice.id
            }.also {
                // Assigning layoutParams back asks for a new layout, so the changed constraints
                // take effect.
                binding.tvAuctionClosed.layoutParams = it
            }
            binding.tvAuctionClosed.gravity = Gravity.START

            (binding.tvAuctionTime.layoutParams as LayoutParams).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.UNSET
                startToEnd = LayoutParams.UNSET
                endToStart = binding.tvAuctionPrice.id
            }.also {
                binding.tvAuctionTime.layoutParams = it
            }
            binding.tvAuctionTime.gravity = Gravity.START

            // Move loading state to correct postion
            (binding.auctionLoading.layoutParams as LayoutParams).apply {
                endToEnd = LayoutParams.PARENT_ID
                startToStart = LayoutParams.UNSET
            }.also {
                binding.auctionLoading.layoutParams = it
            }

            (binding.tvAuctionPrice.layoutParams as LayoutParams).apply {
                endToEnd = LayoutParams.PARENT_ID
                startToStart = LayoutParams.UNSET
            }.also {
                binding.tvAuctionPrice.layoutParams = it
            }



        } else {
            // set time events to correct location
            (binding.tvAuctionClosed.layoutParams as LayoutParams).apply {
                // With the flag off, the arrangement is mirrored: the labels start after the price
                // and run to the parent end, right-aligned, and the price and loading views are
                // pinned to the parent start.
                startToStart = LayoutParams.UNSET
                endToEnd = LayoutParams.PARENT_ID
                startToEnd = binding.tvAuctionPrice.id
                endToStart = LayoutParams.UNSET
            }.also {
                binding.tvAuctionClosed.layoutParams = it
            }
            binding.tvAuctionClosed.gravity = Gravity.END

            (binding.tvAuctionTime.layoutParams as LayoutParams).apply {
                startToStart = LayoutParams.UNSET
                endToEnd = LayoutParams.PARENT_ID
                startToEnd = binding.tvAuctionPrice.id
                endToStart = LayoutParams.UNSET
            }.also {
                binding.tvAuctionTime.layoutParams = it
            }
            binding.tvAuctionTime.gravity = Gravity.END

            // Move loading state to correct postion
            (binding.auctionLoading.layoutParams as LayoutParams).apply {
                endToEnd = LayoutParams.UNSET
                startToStart = LayoutParams.PARENT_ID
            }.also {
                binding.auctionLoading.layoutParams = it
            }

            (binding.tvAuctionPrice.layoutParams as LayoutParams).apply {
                endToEnd = LayoutParams.UNSET
                startToStart = LayoutParams.PARENT_ID
            }.also {
                binding.tvAuctionPrice.layoutParams = it
            }

        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Builds a new array on every read from the current transition names, so it should be read
     * after setData has set them.
     */
    val sharedElements: Array<Pair<View, String>> get() = arrayOf(
        binding.favoriteContainer to binding.favoriteContainer.transitionName,
        binding.timerContainer to binding.timerContainer.transitionName,
        binding.ivAuctionImage to binding.ivAuctionImage.transitionName
    )

    fun setData(data: AuctionComponentViewData) {
        // Undoes any closed state left by the timer callback for earlier data.
        binding.tvAuctionClosed.visibility = View.GONE
        binding.tvAuctionTime.visibility = View.VISIBLE
        binding.viewData = data
        // INVISIBLE keeps the price's space, so the labels constrained to it stay in place while
        // the loading view is shown.
        binding.tvAuctionPrice.visibility = if (data.showPriceLoading) INVISIBLE else VISIBLE
        binding.auctionLoading.visibility = if (data.showPriceLoading) VISIBLE else GONE
        // Adding data.id to each name keeps the names distinct between cards that show different
        // auctions.
        binding.favoriteContainer.transitionName = context.getString(R.string.transitionNameFavorite, data.id)
        binding.timerContainer.transitionName = context.getString(R.string.transitionNameTimer, data.id)
        binding.ivAuctionImage.transitionName = context.getString(R.string.transitionNameImage, data.id)
    }

    fun setOnFavoriteChangedListener(onFavoriteChanged: (Boolean) -> Unit) {
        // Replaces any earlier listener; it fires on every change of the checked state, including
        // changes made from code.
        binding.cbFavorite.setOnCheckedChangeListener { _, isChecked ->
            onFavoriteChanged(isChecked)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
