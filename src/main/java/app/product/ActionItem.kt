/*
 * A list row whose one behaviour, running listener, appears in one of six layouts chosen by
 * viewType. initializeViewBinding builds the binding class for that viewType by looking up
 * required child views, and bind casts the holder back to that class and attaches listener to its
 * clickable view. getLayout, initializeViewBinding and bind must keep the same viewType mapping.
 * Only viewType 1 passes an ItemConfig to the base class; every other type passes null.
 */
package app.product

import androidx.appcompat.widget.LinearLayoutCompat
import actions.Action
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.ButtonListBinding
import app.ui.binding2.ChooseLocationBinding
import app.ui.binding2.FrameButtonHolder
import app.ui.binding2.SearchHistoryFooterBinding
import common.AppUpdateBinding
import common.RetryBinding
import extensions.setOnSingleClickListener
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.R

/**
 * listener runs on every click of the bound control, and the same lambda is shared by both buttons
 * in the button-list layout.
 */
class ActionItem(val listener: () -> Unit, private val viewType: Int) :
    BaseItemModel<ViewBinding>(config = if (viewType == 1) ItemConfig() else null) {

    /** An item whose button runs [action]. */
    constructor(action: Action, viewType: Int) : this({ action.run() }, viewType)

    /**
     * Types 0 to 4 have their own layouts, and any other value falls to the button list. bind and
     * initializeViewBinding must keep this same mapping, or their casts fail.
     */
    override fun getLayout(): Int {
        return when (viewType) {
            0 -> R.layout.item_action_load_more
            1 -> R.layout.item_action_footer
            2 -> R.layout.item_action_button
            3 -> R.layout.item_action_bar
            4 -> R.layout.item_action_app_update
            else -> R.layout.item_action_button_list
        }
    }

    /**
     * Each branch casts the holder to the type that initializeViewBinding builds for the same
     * viewType. A mismatch throws ClassCastException.
     */
    override fun bind(holder: androidx.viewbinding.ViewBinding, index: Int) {
        when(viewType) {
            0 -> {
                (holder as FrameButtonHolder).button.setOnClickListener { listener() }
            }
            1 -> {
                (holder as SearchHistoryFooterBinding).clearHistory.setOnClickListener { listener() }
            }
            2 -> {
                (holder as ChooseLocationBinding).chooseAnotherLocation.setOnClickListener { listener() }
            }
            3 -> {
                (holder as RetryBinding).retryButton.setOnClickListener { listener() }
            }
            4 -> {
                (holder as AppUpdateBinding).updateButton.setOnClickListener { listener() }
            }
            else -> {
                (holder as ButtonListBinding).run {
                    // Both buttons run the same listener, so the caller cannot tell a primary
                    // click from a secondary one; only this branch uses setOnSingleClickListener
                    // instead of setOnClickListener.
                    secondaryButton.setOnSingleClickListener { listener() }
                    primaryButton.setOnSingleClickListener { listener() }
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): androidx.viewbinding.ViewBinding {
        return when(viewType) {
            0 -> {
                // Type 0 needs one Button child; a missing child makes the lookup null, and the
                // exception carries its resource name.
                val button = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427757) as Button?
                if (button == null) {
                    val resourceName = view.resources.getResourceName(2131427757)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The root view is cast to FrameLayout, so this layout's root must be a
                // FrameLayout, or a ClassCastException follows.
                FrameButtonHolder(view as FrameLayout, button)
            }
            1 -> {
                val textView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427807) as TextView?
                if (textView == null) {
                    val resourceName = view.resources.getResourceName(2131427807)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                SearchHistoryFooterBinding(view as FrameLayout, textView)
            }
            // Types 2 and 3 rely on the generated bind methods, which do their own child lookups.
            2 -> ChooseLocationBinding.bind(view)
            3 -> RetryBinding.bind(view)
            4 -> {
                // id always holds the id checked last, so the exception names the first missing
                // view: the TextView if it is absent, otherwise the Button. The TextView is only
                // checked for presence; the binding keeps just the Button.
                var id = 2131428401
                if (androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428401) as TextView? != null) {
                    id = 2131428618
                    val button = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428618) as Button?
                    if (button != null) {
                        return AppUpdateBinding(view as LinearLayout, button)
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Same pattern for the fallback layout: if the first Button exists but the second
                // is missing, id has already moved to the second button's id, and that name is
                // reported.
                var id = 2131427735
                val button = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427735) as Button?
                if (button != null) {
                    id = 2131427742
                    val secondButton = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427742) as Button?
                    if (secondButton != null) {
                        return ButtonListBinding(view as LinearLayoutCompat, button, secondButton)
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
