/*
 * Builds a full-width popup window for a view and marks that view selected while the popup is
 * open. The PopupDismissListener set here clears that selection on dismiss and then runs the
 * caller's onDismiss.
 */
package app.scorecard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import nl.brasario.auctionplatform.R

class AnchoredPopup(
    context: Context,
    @get:JvmName("getAnchorView") val anchor: View,
    onDismiss: () -> Unit
) : PopupWindow(context) {

    init {
        // Inflated with no parent view, so the layout root's own layout parameters are not
        // applied, and the width comes from the next line.
        contentView = LayoutInflater.from(anchor.context).inflate(R.layout.top_popup, null) as ConstraintLayout
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With a background drawable set, outside touches and focus let a tap outside the popup or
        // the back key dismiss it.
        isOutsideTouchable = true
        isFocusable = true
        setOnDismissListener(PopupDismissListener(this, onDismiss))
        anchor.isSelected = true
    }
}
