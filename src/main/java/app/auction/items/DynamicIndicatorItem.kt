/*
 * Shows a circular progress indicator as a list row, colored with two theme shades when a color
 * key is set. initializeViewBinding expects a FrameLayout root holding progressIndicator and
 * throws an exception naming that view when it is absent. bind then casts the holder that
 * initializeViewBinding returned.
 */
package app.auction.items

import android.view.View
import android.widget.FrameLayout
import com.xwray.groupie.Item
import com.google.android.material.progressindicator.CircularProgressIndicator
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import app.ui.binding2.LoadingIndicatorBinding
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import androidx.viewbinding.ViewBindings
import nl.brasario.auctionplatform.R

// Progress indicator tinted with the theme colors of the color key
class DynamicIndicatorItem(
    private val themeProvider: ThemeProvider,
    private val colorKey: String?
) : BaseItemModel<ViewBinding>() {
    
    override fun getLayout(): Int = R.layout.loading_indicator
    
    override fun initializeViewBinding(view: View): ViewBinding {
        val indicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progressIndicator)
        if (indicator == null) {
            val resourceName = view.resources.getResourceName(R.id.progressIndicator)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return LoadingIndicatorBinding(view as FrameLayout, indicator)
    }
    
    override fun bind(viewHolder: ViewBinding, position: Int) {
        val binding = viewHolder as LoadingIndicatorBinding
        // Without a color key the indicator keeps its default colors
        colorKey?.let { key ->
            val primaryColor = themeProvider.getColorInt(key, DynamicColor.DYNAMIC500)
            // Both shades come from the same key, with DYNAMIC500 first and DYNAMIC600 second.
            val secondaryColor = themeProvider.getColorInt(key, DynamicColor.DYNAMIC600)
            
            // The indicator cycles through both shades
            binding.progressIndicator.setIndicatorColor(primaryColor, secondaryColor)
        }
    }
    
    override fun isSameAs(other: Item<*>): Boolean {
        // Any two indicator items match, so the diff treats a new one as the same row and asks
        // hasSameContentAs whether to rebind.
        return other is DynamicIndicatorItem
    }
    
    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Only the color key counts as content, since it is the one value bind reads besides the
        // provider.
        return other is DynamicIndicatorItem && other.colorKey == colorKey
    }
}
