/*
 * Resolves a color for the given DynamicColor by asking the item's themeProvider for the color int
 * under the colorKey that this instance was built with.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor

internal class RelatedCategoryButtonColor(
    private val relatedCategoryButtonItem: RelatedCategoryButtonItem,
    private val colorKey: String
) : (DynamicColor) -> Any? {
    public override fun invoke(color: DynamicColor): Any? {
        return this.relatedCategoryButtonItem.themeProvider.getColorInt(this.colorKey, color)
    }
}
