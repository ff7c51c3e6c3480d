/*
 * Handles a toggle of a compound button bound to a CategoryItem: it sets the button's tint, plays
 * a soft haptic, stores the new state on the item and passes it to a callback. Mode 0 stores it as
 * the favourite flag of the item's auctionDetail and calls onChecked; any other mode stores it in
 * isChecked and calls onUnchecked.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import android.content.res.ColorStateList
import android.widget.CompoundButton
import app.auction.items.CategoryItem
import binding.performHaptic
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import nl.brasario.auctionplatform.uibinding.VibrationType

class CheckedChangeListener(
    private val section: CategoryItem,
    private val mode: Int,
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        when (mode) {
            0 -> { // 0 = isFavorite
                // With no themeKey the tint stays untouched; otherwise checked removes the tint
                // and unchecked applies the theme's DYNAMIC500 colour.
                section.themeKey?.let {
                    buttonView.backgroundTintList =
                        if (isChecked) {
                            null
                        } else {
                            ColorStateList.valueOf(
                                section.themeProvider.getColorInt(
                                    it,
                                    DynamicColor.DYNAMIC500,
                                ),
                            )
                        }
                }
                buttonView.performHaptic(VibrationType.SOFT)
                val auctionDetail = section.auctionDetail.copy(isFavorite = isChecked)
                // Compared with equals so that k() runs only on a real change; ticking an item
                // that is already a favourite skips it.
                if (section.auctionDetail != auctionDetail) {
                    section.auctionDetail = auctionDetail
                    section.k()
                }
                // The callback fires on every toggle, whether the state changed or not.
                section.onChecked.invoke(isChecked)
            }
            else -> {
                section.themeKey?.let {
                    buttonView.backgroundTintList =
                        if (isChecked) {
                            null
                        } else {
                            ColorStateList.valueOf(
                                section.themeProvider.getColorInt(
                                    it,
                                    DynamicColor.DYNAMIC500,
                                ),
                            )
                        }
                }
                buttonView.performHaptic(VibrationType.SOFT)
                // Same guard as the favourite branch: k() runs only when isChecked actually
                // changes.
                if (section.isChecked != isChecked) {
                    section.isChecked = isChecked
                    section.k()
                }
                section.onUnchecked.invoke(isChecked)
            }
        }
    }
}
