package app.auction.items

import android.view.View
import android.widget.FrameLayout
import listitems.DiffItem
import com.google.android.material.progressindicator.CircularProgressIndicator
import components.BaseItemModel
import app.ui.binding2.LoadingIndicatorBinding
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import viewbindings.ViewHolder
import viewlookup.ViewLookup

// Progress indicator tinted with the theme colors of the color key
class DynamicIndicatorItem(
    private val themeProvider: ThemeProvider,
    private val colorKey: String?
) : BaseItemModel() {
    
    override fun getLayoutId(): Int = R.layout.loading_indicator
    
    /**
     * Views are looked up in a fixed order. A missing one throws with that view's resource name,
     * so a layout change fails when the view is created, not when it is bound.
     */
    override fun createBinding(view: View): ViewHolder {
        val indicator = ViewLookup.findChildViewById<CircularProgressIndicator>(view, R.id.progressIndicator)
        if (indicator == null) {
            val resourceName = view.resources.getResourceName(R.id.progressIndicator)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return LoadingIndicatorBinding(view as FrameLayout, indicator)
    }
    
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val binding = viewHolder as LoadingIndicatorBinding
        // Without a color key the indicator keeps its default colors
        colorKey?.let { key ->
            val primaryColor = themeProvider.getColorInt(key, DynamicColor.DYNAMIC500)
            // DYNAMIC500 and DYNAMIC600 are two shades of the same key.
            val secondaryColor = themeProvider.getColorInt(key, DynamicColor.DYNAMIC600)
            
            // The indicator cycles through both shades
            binding.progressIndicator.setIndicatorColor(primaryColor, secondaryColor)
        }
    }
    
    /**
     * Every DynamicIndicatorItem counts as the same item, whatever its key. Only a changed
     * colorKey makes the list rebind it.
     */
    override fun areItemsSame(other: DiffItem): Boolean {
        return other is DynamicIndicatorItem
    }
    
    override fun areContentsSame(other: DiffItem): Boolean {
        return other is DynamicIndicatorItem && other.colorKey == colorKey
    }
}
