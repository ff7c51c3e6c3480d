/*
 * Shows the current page as a one-based "current/total" label on a styled background. It
 * implements ImageIndicator so that a slider can report the page position to it.
 */
package com.brasario.components.ui.imageslider.imageIndicator

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.brasario.components.R
import indicators.ImageIndicator

class TextImageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0), ImageIndicator {

    override var size: Int = 1
        set(value) {
            // Changing size resets the label to the first page; setting the same value keeps the
            // current text.
            if (field == value) return

            field = value
            this.setPageText(0)
        }

    //<editor-fold desc="Init">

    init {
        background = AppCompatResources.getDrawable(context, R.drawable.bg_image_text_indicator)
        gravity = Gravity.CENTER

        val horizontalPadding =
            resources.getDimensionPixelSize(R.dimen.image_indicator_text_padding_horizontal)

        val verticalPadding =
            resources.getDimensionPixelSize(R.dimen.image_indicator_text_padding_vertical)

        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding,
        )

        TextViewCompat.setTextAppearance(this, R.style.FoundationStyle_TextAppearance_Label2)

        setPageText(0)
    }

    @SuppressLint("SetTextI18n")
    private fun setPageText(currentPage: Int) {
        // A size of 0 or below fails with IllegalStateException.
        check(size > 0)

        // Converts the zero-based position to one-based: position 4 with size 20 reads 5/20.
        val currentPage = currentPage + 1

        text = "$currentPage/$size"
    }

    //</editor-fold>

    //<editor-fold desc="Interface">

    override fun setPosition(position: Int) {
        // There is no range check, so a position beyond size is shown as is, for example 25 with
        // size 20 reads 26/20.
        this.setPageText(position)
    }

    //</editor-fold>
}
