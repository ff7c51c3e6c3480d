/*
 * Popup window showing a radio group for picking the sorting mode, placed next to an anchor view.
 * Building it inflates the layout, applies theme colours when a theme name is given, checks the
 * current mode and only then attaches the listener. The listener reads onSelected and calls
 * dismiss on this window. The anchor is marked selected when construction finishes.
 */
package app.category.picker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import nl.brasario.auctionplatform.features.category.model.SortingMode
import app.scorecard.PopupDismissListener

class SortingPopupWindow(
    context: Context,
    @get:JvmName("getAnchorView") val anchor: View,
    initial: SortingMode,
    val onSelected: (SortingMode) -> Unit,
    themeProvider: ThemeProvider,
    currentTheme: String?,
    onDismiss: () -> Unit
) : PopupWindow(context) {

    init {

        val content = LayoutInflater.from(
            anchor.context
        ).inflate(R.layout.popup_sorting, null)

        // The root of popup_sorting is assumed to be the RadioGroup; any other root throws
        // ClassCastException.
        val radioGroup = content as RadioGroup
        // With no theme name, the buttons keep their layout colours.
        currentTheme?.let {

            radioGroup.findViewById<RadioButton>(R.id.popularityRadioButton)
                .setTextColor(

                    themeProvider.getColorInt(
                        it, DynamicColor.DYNAMIC500
                    )
                )

            radioGroup.findViewById<RadioButton>(R.id.timeRadioButton)
                .setTextColor(

                    themeProvider.getColorInt(

                        it,
                        DynamicColor.DYNAMIC500
                    )
                )

        }

        // Both SortingMode values are covered, so the popup always opens with one button checked.
        when (initial) {

            SortingMode.TIME -> radioGroup.check(R.id.timeRadioButton)

            SortingMode.POPULARITY -> radioGroup.check(R.id.popularityRadioButton)
        }

        // Attached after check() so that setting the initial mode neither reports a selection nor
        // closes the popup.
        radioGroup.setOnCheckedChangeListener(RadioGroupListener(0, this))
        setContentView(content)

        val elevation = anchor.resources
            .getDimension(R.dimen.dimen_8dp)

        this.setElevation(elevation)

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With both flags set, a touch outside the popup or the back key closes it.
        isOutsideTouchable = true
        isFocusable = true

        setOnDismissListener(PopupDismissListener(this, onDismiss))

        // Selection of the anchor is set here; the dismiss listener built above receives
        // onDismiss.
        anchor.isSelected = true
    }

}
