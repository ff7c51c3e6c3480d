/*
 * One list item class renders one of three rows, fixed by which constructor runs: a consent
 * button, a list of upgrades marked in or out of stock, or a user's email and customer id. The
 * constructor stores a variant number together with the matching content. getLayout,
 * initializeViewBinding and bind all switch on that number, so each cast of content matches the
 * type stored with it. initializeViewBinding checks the views each layout needs and throws an
 * exception naming the first one missing.
 */
package app.auction.items

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.viewbinding.ViewBindings
import app.auction2.Upgrade
import com.brasario.models.common.user.User
import nl.brasario.auctionplatform.R
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import app.ui.binding2.ActionButtonBinding
import app.ui.binding2.ConstraintLinearBinding2
import app.ui.binding2.NameBinding
import spacing.Spacing

// One item class for three layouts, chosen by the constructor used
class MultiItem : BaseItemModel<ViewBinding> {
    /**
     * 0 is the consent button, 1 the upgrade list and 2 the user row.
     */
    private val variant: Int
    /**
     * Holds the click action, the upgrade list or the user, depending on the variant.
     */
    private val content: Any

    constructor(onClickConsent: () -> Unit) : super() {
        variant = 0
        content = onClickConsent
    }

    constructor(variants: List<Upgrade>) : super() {
        variant = 1
        content = variants
    }

    /**
     * Only the user row passes spacing, and its two resource ids set the last two spacing values.
     */
    constructor(user: User) : super(ItemConfig(Spacing(null, null, 2131166271, 2131166271))) {
        variant = 2
        content = user
    }

    /**
     * Any variant other than 0 or 1 uses the name layout.
     */
    override fun getLayout(): Int = when (variant) {
        0 -> R.layout.action_button
        1 -> R.layout.stock_list
        else -> R.layout.name_item
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        when (variant) {
            0 -> {
                var id = R.id.actionButton
                val button = ViewBindings.findChildViewById<Button>(view, R.id.actionButton)
                if (button != null) {
                    id = R.id.icon
                    // The icon and the following text view must both exist, though only the button
                    // is kept in the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon) != null) {
                        id = 2131428882
                        if (ViewBindings.findChildViewById<TextView>(view, 2131428882) != null) {
                            return ActionButtonBinding(
                                view as ConstraintLayout,
                                button
                            )
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1 -> {
                var id = 2131428224
                if (ViewBindings.findChildViewById<TextView>(view, 2131428224) != null) {
                    id = R.id.container
                    val container = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.container)
                    if (container != null) {
                        return ConstraintLinearBinding2(
                            view as ConstraintLayout,
                            container
                        )
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> return NameBinding(
                view as TextView
            )
        }
    }

    override fun bind(viewHolder: ViewBinding, position: Int) {
        when (variant) {
            0 -> with(viewHolder as ActionButtonBinding) {
                actionButton.setOnClickListener {
                    (content as () -> Unit)()
                }
            }
            1 -> with(viewHolder as ConstraintLinearBinding2) {
                // Reuse existing child views instead of recreating them
                val child = container.getChildCount()
                // This cast holds because variant 1 is only ever set together with a list of
                // upgrades.
                val upgrades = content as List<Upgrade>
                
                // Rows are rebuilt only when the count differs. For example, three rows and three
                // upgrades are reused as they are, while three rows and two upgrades are cleared
                // and two rows are inflated.
                if (child != upgrades.size) {
                    // Only recreate if size changed
                    val inflater = LayoutInflater.from(root.context)
                    container.removeAllViews()
                    for (upgrade in upgrades) {
                        // Attaching to the container adds each row in order, so each child index
                        // matches its upgrade index.
                        inflater.inflate(R.layout.stock_item, container, true)
                    }
                }
                // Update data
                upgrades.forEachIndexed { index, elem ->
                    val inStock = elem.stockIsAvailable
                    val childView = container.getChildAt(index)
                    var missingId = R.id.indicator
                    // Each row must hold the indicator and title views, or bind throws an
                    // exception naming the missing one.
                    val indicatorText = ViewBindings.findChildViewById<TextView>(childView, R.id.indicator)
                    if (indicatorText != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(childView, R.id.title)
                        if (title != null) {
                            val row = childView as ConstraintLayout
                            indicatorText.run {
                                // This reads the same list as upgrades, at the same index.
                                title.text = this@MultiItem.content.let {
                                    (it as List<Upgrade>)[index]
                                }.productTitle
                                // Both branches set the background and the strike flags, so a
                                // reused row keeps nothing from its previous upgrade.
                                if (inStock) {
                                    indicatorText.isInvisible = true
                                    row.background = null
                                    // Combining with the inverted flag removes only the
                                    // strike-through bit and keeps the other paint flags.
                                    title.paintFlags = title.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                                    indicatorText.paintFlags =
                                        indicatorText.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                                } else {
                                    indicatorText.isInvisible = false
                                    row.setBackgroundResource(R.drawable.strikethrough)
                                    title.paintFlags = paintFlags or STRIKE_THRU_TEXT_FLAG
                                    indicatorText.paintFlags =
                                        indicatorText.paintFlags or STRIKE_THRU_TEXT_FLAG
                                }
                            }
                            // Skips the throw below once a row has been updated.
                            return@forEachIndexed
                        }
                    }
                    val resourceName = childView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            }
            else -> with(viewHolder as NameBinding) {
                // Shown as the email followed by the customer id in parentheses.
                viewHolder.root.text = (content as User).run {
                    "$email ($customerId)"
                }
            }
        }
    }

    /** The consent action of variant 0, which its button runs on a click. */
    val onClick: Any
        get() = content
}
