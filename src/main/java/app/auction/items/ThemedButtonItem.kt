/*
 * A list row with an outlined button that runs an action on click and, when a color key is set,
 * takes its colors from the theme provider. initializeViewBinding checks four views in the
 * loading_button layout but keeps only the FrameLayout root and the button. bind then casts to
 * that binding.
 */
package app.auction.items

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding2.LoadingButtonBinding
import app.util.UiHelpers
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import functions.Action
import androidx.viewbinding.ViewBindings as ViewLookup
import nl.brasario.auctionplatform.R

// Button item that is tinted with the theme colors of the color key
class ThemedButtonItem(
    private val onClick: Action,
    private val colorKey: String?,
    private val themeProvider: ThemeProvider
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.loading_button
    
    override fun initializeViewBinding(view: View): ViewBinding {
        // id follows the lookups, so the exception names the first view that is missing.
        var id = 2131427965
        if (ViewLookup.findChildViewById<TextView>(view, 2131427965) != null) {
            id = 2131427970
            if (ViewLookup.findChildViewById<TextView>(view, 2131427970) != null) {
                id = R.id.button
                val button = ViewLookup.findChildViewById<Button>(view, R.id.button)
                if (button != null) {
                    id = 2131427972
                    if (ViewLookup.findChildViewById<ImageView>(view, 2131427972) != null) {
                        return LoadingButtonBinding(
                            view as FrameLayout,
                            button
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    override fun bind(viewHolder: ViewBinding, position: Int) {
        val binding = viewHolder as LoadingButtonBinding
        // The listener is set on each bind, so a reused button runs this item's action.
        binding.button.setOnClickListener { onClick() }
        
        // Applies the theme colors of the color key to the outlined button
        colorKey?.let { key ->
            val colors = themeProvider.getColor(key)
            // This only runs when there is a key, and without one no colors are applied here.
            UiHelpers.applyOutlinedButtonColors(binding.button, colors)
        }
    }
    
    /**
     * Any two button items count as the same row, and only colorKey decides a rebind, so a new
     * onClick alone does not cause one.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is ThemedButtonItem
    }
    
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ThemedButtonItem && other.colorKey == colorKey
    }
}
