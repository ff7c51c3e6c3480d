/*
 * Forwards a switch's checked change to the target that kind selects, casting the target to match,
 * so a target of the wrong type throws ClassCastException.
 */
package ui.consent

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.auction.items.SwitchItem
import app.auction.items.ThemedSwitchItem
import com.brasario.components.ui.consentswitch.ConsentSwitchComponent
import com.google.android.material.chip.Chip
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor

class SwitchCheckedListener(val kind: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(switch: CompoundButton?, checked: Boolean) {
        when (kind) {
            0 -> (target as Chip).i?.onCheckedChanged(switch, checked)
            1 -> (target as SwitchItem).apply {
                this.onCheckedChange(checked)
                // The callback runs before checked is stored, so during the callback the item
                // still holds its previous state.
                this.checked = checked
                refresh()
            }
            2 -> (target as ThemedSwitchItem).apply {
                colorKey?.let {
                    (switch as SwitchCompat).apply {
                        // The thumb is tinted with the resolved DYNAMIC700 colour only while
                        // checked; unchecking sets the tint list to null, and without a colorKey
                        // the tint is left untouched.
                        thumbTintList = if (checked) ColorStateList.valueOf(themeProvider.resolveColor(it, DynamicColor.DYNAMIC700)) else null
                    }
                }
                this.onToggle(checked)
                this.checked = checked
                refresh()
            }
            // Here the state is stored before the callback and no refresh follows, the reverse of
            // the other switch items.
            3 -> (target as app.scorecard.SwitchItem).apply {
                this.checked = checked
                onCheckChanged(checked)
            }
            else -> (target as ConsentSwitchComponent).onCheckChanged?.invoke(checked)
        }
    }
}
