/*
 * Renders the bidding panel: a clear-maximum button in layoutPlaceBid, a row of equal-width amount
 * buttons in bidContainer, and a text field whose error hint comes from an ErrorHolder. The layout
 * is inflated in init, but the binding is only assigned and wired by initBinding once the view is
 * attached. Each public setter either acts at once or registers a one-shot attach listener that
 * does the same work later. setData stores the theme name and layout choice, rebuilds both button
 * areas and asks the ErrorHolder for the amounts, while resolveColor turns dynamic colours into
 * ints from themeName. Clicks are reported to eventListener.
 */
package com.brasario.components.ui.placebid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.ui.binding.SearchBarBinding
import base.BaseComponent
import bidding.BidEventListener
import bidding.PlaceBidComponentInjector
import bidding.PlaceBidData
import app.util.applyButtonColors
import app.util.applyOutlinedButtonColors
import colors.getColorCompat
import com.brasario.components.R
import com.google.android.material.button.MaterialButton
import app.di.ExternalServiceModule as ViewComponentImpl
import errors.ErrorHolder
import haptics.vibrate
import javax.inject.Inject
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import nl.brasario.auctionplatform.uibinding.VibrationType
import uitext.FormattedResource
import uitext.UiText
import ui.util.setUiText
import ui.util.ViewUtils
import views.inflate

/**
 * View with one clear-maximum button and a row of bid-amount buttons. All binding access waits
 * until the view is attached to a window.
 * Its Bid button places the amount typed in its field once PlaceBidClickListener has checked it.
 */
class PlaceBidComponent(
    context: Context,
    attrs: AttributeSet?,
) : BaseComponent(context, attrs, 0, 0) {

    /**
     * Filled in init from the generated component's app module; the injected flag limits that to
     * one lookup per instance.
     */
    @Inject lateinit var themeProvider: ThemeProvider

    /**
     * Assigned only after attach; reading it earlier throws, so no setter touches it before the
     * view is attached.
     */
    lateinit var binding: SearchBarBinding
    /**
     * Taken from the view tree in initBinding; it scopes the error observer as well as the
     * binding's own observers.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    val errorHolder = ErrorHolder()

    /**
     * Receives clear-maximum, one-click and fast-bid events; while it is null, a fast-bid click
     * still fills the field but reports nothing.
     */
    var eventListener: BidEventListener? = null

    /**
     * Written by setData; it picks the button layouts and colour helpers, and decides whether an
     * amount button bids at once or only fills the field.
     */
    var useAltLayout = false
    /**
     * Null makes resolveColor fall back to fixed text colours.
     */
    private var themeName: String? = null

    init {
        if (!injected) {
            injected = true
            themeProvider = (generatedComponent() as PlaceBidComponentInjector as ViewComponentImpl)
                .appModule.themeProviderProvider.get() as ThemeProvider
        }

        // The callback may run before the view is attached; in that case the binding is held until
        // onViewAttachedToWindow, and the listener removes itself so the wiring runs once.
        inflate<SearchBarBinding>(R.layout.component_place_bid) { inflatedPlaceBid ->
            if (isAttachedToWindow) {
                binding = inflatedPlaceBid
                initBinding()
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewDetachedFromWindow(v: View) = Unit
                    override fun onViewAttachedToWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                        binding = inflatedPlaceBid
                        initBinding()
                    }
                })
            }
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    private fun initBinding() {
        binding.viewModel = errorHolder
        // The bid button places the typed amount once it passes the panel's checks.
        findViewById<View>(R.id.placeBidSubmit).setOnClickListener(PlaceBidClickListener(this))
        // Throws if no LifecycleOwner is set on this view or an ancestor; running only after
        // attach gives the tree lookup a parent chain to search.
        lifecycleOwner = findViewTreeLifecycleOwner()!!
        // The binding follows the holder's typed amount and error (the hint under the field) while
        // the screen is started.
        binding.lifecycleOwner = lifecycleOwner

        // Only non-null errors vibrate, so clearing the error with null is silent.
        errorHolder.error.observe(lifecycleOwner) {
            if (it != null) binding.layoutPlaceBid.vibrate(VibrationType.ERROR)
        }

        // Uses the theme name known at attach time, for example one set earlier by setTheme; with
        // none, the hint keeps its layout colour.
        themeName?.let { name ->
            val primary = themeProvider.getColorInt(name, DynamicColor.DYNAMIC600)
            binding.hintText.setTextColor(primary)
        }

        // Lets children draw outside this view's bounds.
        clipChildren = false
        clipToPadding = false
    }

    // ── Public API ────────────────────────────────────────────────────────────

    fun setData(data: PlaceBidData) {
        // The deferred branch repeats the same steps and needs binding to be assigned already,
        // which the init attach listener does.
        if (isAttachedToWindow) {
            themeName = data.themeName
            useAltLayout = data.useAltLayout

            // Removing first keeps repeated setData calls from stacking clear-maximum buttons.
            binding.layoutPlaceBid.removeAllViews()

            val flexRes = if (useAltLayout) R.layout.button_flex else R.layout.button_flex_outlined
            val flexBinding = LayoutInflater.from(context)
                .inflate(flexRes, binding.layoutPlaceBid, false) as MaterialButton

            if (useAltLayout) {
                flexBinding.applyOutlinedButtonColors { resolveColor(it) }
            } else {
                flexBinding.applyButtonColors { resolveColor(it) }
            }

            flexBinding.setOnClickListener { eventListener?.onClearMaximumBid() }
            binding.layoutPlaceBid.addView(flexBinding)

            // The amounts come from the ErrorHolder, which derives them from data.
            val buttons = errorHolder.buildBidAmounts(data)
            renderBidButtons(buttons)
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)

                    themeName = data.themeName
                    useAltLayout = data.useAltLayout

                    binding.layoutPlaceBid.removeAllViews()

                    val flexRes = if (useAltLayout) R.layout.button_flex else R.layout.button_flex_outlined
                    val flexBinding = LayoutInflater.from(context)
                        .inflate(flexRes, binding.layoutPlaceBid, false) as MaterialButton

                    if (useAltLayout) {
                        flexBinding.applyOutlinedButtonColors { resolveColor(it) }
                    } else {
                        flexBinding.applyButtonColors { resolveColor(it) }
                    }

                    flexBinding.setOnClickListener { eventListener?.onClearMaximumBid() }
                    binding.layoutPlaceBid.addView(flexBinding)

                    val buttons = errorHolder.buildBidAmounts(data)
                    renderBidButtons(buttons)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // A ViewGroup's enabled state does not reach its children, so the field and each amount
        // button are set one by one; buttons built later copy isEnabled in renderBidButtons.
        if (isAttachedToWindow) {
            binding.layoutPlaceBid.isEnabled = enabled
            binding.searchEditText.isEnabled = enabled

            binding.bidContainer.children.forEach { it.isEnabled = enabled }
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)

                    binding.layoutPlaceBid.isEnabled = enabled
                    binding.searchEditText.isEnabled = enabled

                    binding.bidContainer.children.forEach { it.isEnabled = enabled }
                }
                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    fun setErrorMessage(message: UiText?) {
        if (isAttachedToWindow) {
            // Skips a repeat of the message already on screen, so the observer does not vibrate
            // again. Example: posting message X twice while isErrorShown is true changes nothing
            // the second time, but X is posted again if it is no longer shown.
            if (message != errorHolder.error.value || !errorHolder.isErrorShown) {
                errorHolder.error.value = message
            }
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    if (message != errorHolder.error.value || !errorHolder.isErrorShown) {
                        errorHolder.error.value = message
                    }
                }
                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    /**
     * Only stores the name for later resolveColor calls and the hint colour read in initBinding;
     * colours already applied stay until setData builds the buttons again.
     */
    fun setTheme(theme: String?) {
        themeName = theme
        invalidate()
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun resolveColor(color: DynamicColor): Int {
        // Example: with themeName null, DYNAMIC700 gives lightText and DYNAMIC800 gives darkText,
        // while any other colour throws IllegalStateException from error().
        return if (themeName != null) {
            themeProvider.getColorInt(themeName!!, color)
        } else {
            when(color) {
                DynamicColor.DYNAMIC600, DynamicColor.DYNAMIC700 -> context.getColorCompat(R.color.lightText)
                DynamicColor.DYNAMIC800 -> context.getColorCompat(R.color.darkText)
                else -> error("Color has not defined")
            }
        }
    }

    private fun renderBidButtons(buttons: List<Int>) {
        // Clears old amounts so each call shows exactly the given list; an empty list leaves the
        // row empty with a weightSum of 0.
        binding.bidContainer.removeAllViewsInLayout()

        // Each child has weight 1, so a weightSum equal to the count splits the width evenly:
        // three amounts get a third each, minus margins.
        binding.bidContainer.weightSum = buttons.size.toFloat()

        buttons.forEachIndexed { index, bid ->
            val long = bid.toInt()

            val flexRes = if (useAltLayout)
                R.layout.button_bid_amount
            else
                R.layout.button_bid_amount_outlined

            val flexBinding = LayoutInflater.from(context)
                .inflate(flexRes, binding.bidContainer, false) as MaterialButton

            if (useAltLayout) {
                flexBinding.applyButtonColors { resolveColor(it) }
            } else {
                flexBinding.applyOutlinedButtonColors { resolveColor(it) }
            }

            flexBinding.setUiText(FormattedResource(R.string.place_bid_with_currency, long.toString()))
            // Copies the panel's enabled state so buttons built after setEnabled(false) start
            // disabled.
            flexBinding.isEnabled = this@PlaceBidComponent.isEnabled
            // Keeps the amount on the view as its tag.
            flexBinding.tag = long

            val param = flexBinding.layoutParams as LinearLayoutCompat.LayoutParams
            param.weight = 1f

            // Every button but the last gets an end margin, so gaps sit only between buttons: with
            // three amounts, the first two have margins.
            if (index != buttons.size - 1) {
                param.marginEnd = context.resources.getDimensionPixelSize(R.dimen.component_place_bid_margin)
            }

            flexBinding.layoutParams = param

            // With one-click bidding a fast-bid button bids its amount at once; otherwise it fills
            // the amount in, for the Bid button to place.
            flexBinding.setOnClickListener { v ->
                if (useAltLayout) {
                    eventListener?.onOneClickBid(long)
                    v.vibrate(VibrationType.SUCCESS)
                } else {
                    eventListener?.onFastBidUsed()
                    binding.searchEditText.setText(long.toString())
                    ViewUtils.hideKeyboard(binding.searchEditText)
                    v.vibrate(VibrationType.SOFT)
                }
            }
            binding.bidContainer.addView(flexBinding)
        }
    }
}
