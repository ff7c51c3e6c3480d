/*
 * Wraps an inflated panel whose container holds the caller's single child, with an expand button
 * below it. Setting `expandable`, `expanded` (or their `is` aliases) or the enabled state re-runs
 * `updateState`, which derives the button's visibility, enabled state, label and rotation as well
 * as the panel padding and background from the current state. All three addView overrides redirect
 * children into the container and reject a second one.
 */
package com.brasario.components.ui.auction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.push.ExpandableBidLayoutBinding
import actions.ValueInvoker as ActionInvoker
import auction.ui.ClickHandler
import com.brasario.components.R
import androidx.appcompat.content.res.AppCompatResources

/**
 * Bidding layout that holds a single child and shows an expand icon while it is expandable.
 */
class ExpandableBidLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Not attached on inflation; init adds the root itself.
     */
    private val binding: ExpandableBidLayoutBinding = ExpandableBidLayoutBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Never null: setOnExpandListener turns null into an empty lambda.
     */
    var onExpandListener: ActionInvoker = {}

    /**
     * Whether this control can be expanded or contracted
     */
    var expandable: Boolean = true
        set(value) {
            // updateState runs on every assignment, even when the value is unchanged.
            field = value
            updateState()
        }

    /**
     *  Whether this control is expanded or contracted
     */
    var expanded: Boolean = false
        set(value) {
            field = value
            updateState()
        }

    /** The same state as [expandable], under the name item binders use. */
    var isExpandable: Boolean
        get() = expandable
        /**
         * Gives the Java setter a name distinct from setExpandable, which the expandable property
         * already generates.
         */
        @JvmName("setIsExpandable")
        set(value) {
            expandable = value
        }

    /** The same state as [expanded], under the name item binders use. */
    var isExpanded: Boolean
        get() = expanded
        @JvmName("setIsExpanded")
        set(value) {
            expanded = value
        }

    init {
        // super is needed because this class's addView overrides would try to put the root inside
        // its own container.
        super.addView(binding.root)
        binding.expand.clipToOutline = true
        binding.expand.setOnClickListener(ClickHandler(0, this))
        // With the defaults (expandable true, expanded false) the button shows unrotated, labeled
        // to expand, with bottom padding applied.
        updateState()
    }

    private fun updateState() {
        binding.expand.isVisible = expandable
        // The button reads isEnabled at each update, which is why setEnabled re-runs this method.
        binding.expand.isEnabled = isEnabled
        if (expandable) {
            // Leaves bottom room of half the button's layout height, for example 24 px for a 48 px
            // button, on both the root and the container.
            binding.root.setPadding(0, 0, 0, binding.expand.layoutParams.height / 2)
            binding.container.setPadding(0, 0, 0, binding.expand.layoutParams.height / 2)
        } else {
            binding.root.setPadding(0, 0, 0, 0)
            binding.container.setPadding(0, 0, 0, 0)
        }
        // The label names the action a tap would take: collapse when expanded, expand otherwise.
        binding.expand.contentDescription = context.getString(if (expanded) R.string.collapse_expand_menu else R.string.expand_menu)
        if (expandable) {
            binding.container.background = AppCompatResources.getDrawable(binding.root.context,
                R.drawable.bidding_state_background)
        }else{
            binding.container.background = AppCompatResources.getDrawable(binding.root.context,
                R.drawable.expandable_bid_panel_background)
        }
        // A 180-degree turn flips the icon to point the other way while expanded.
        binding.expand.rotation = if (expanded) 180.0f else 0.0f
    }

    /** Sets [onExpandListener]; null sets a listener that does nothing. */
    @JvmName("setOnExpandListenerOrNone")
    fun setOnExpandListener(listener: ActionInvoker?) {
        onExpandListener = listener ?: {}
    }

    override fun setEnabled(enabled: Boolean) {
        // super runs first so updateState sees the new value through isEnabled.
        super.setEnabled(enabled)
        updateState()
    }

    override fun addView(child: View) {
        // A second child throws IllegalStateException; the same check guards each of the three
        // overloads.
        if(binding.container.childCount > 0) {
            throw IllegalStateException("Can only add a single child")
        }
        binding.container.addView(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        if(binding.container.childCount > 0) {
            throw IllegalStateException("Can only add a single child")
        }
        binding.container.addView(child, params)
    }

    override fun addView(child: View, width: Int, height: Int) {
        if(binding.container.childCount > 0) {
            throw IllegalStateException("Can only add a single child")
        }
        binding.container.addView(child, width, height)
    }

}
