/*
 * Draws one dot image per page in a centred horizontal row and highlights the dot that matches the
 * reported position. Changing size rebuilds the whole row with the first dot selected.
 */
package com.brasario.components.ui.imageslider.imageIndicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.brasario.components.R
import indicators.ImageIndicator

class DotImageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0), ImageIndicator {

    override var size: Int = 1
        set(value) {
            // An unchanged value returns early, so the dots are not rebuilt needlessly.
            if (field == value) return

            field = value
            removeAllViewsInLayout()

            createDots()
        }

    //<editor-fold desc="Init">

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        createDots()
    }

    fun createDots() {
        // A negative size fails with IllegalStateException; size 0 creates no dots.
        check(size >= 0)

        repeat(size) { index ->
            AppCompatImageView(context, null)
                .apply {
                    val buttonSize =
                        resources.getDimensionPixelSize(R.dimen.image_indicator_button_size)

                    // Each dot is a square of the button size dimension, with the padding
                    // dimension on every side.
                    layoutParams = LinearLayoutCompat.LayoutParams(buttonSize, buttonSize)

                    val padding =
                        resources.getDimensionPixelSize(R.dimen.image_indicator_button_padding)

                    setPadding(padding, padding, padding, padding)

                    // Only the first dot starts selected; setPosition moves the highlight later.
                    setImageResource(if (index == 0) R.drawable.ic_dot_selected else R.drawable.ic_dot_unselected)
                }
                .also(::addView)
        }
    }

    //</editor-fold>

    //<editor-fold desc="Interface">

    override fun setPosition(position: Int) {
        // Each child image is set to selected or unselected, so a position outside 0 until size
        // leaves every dot unselected.
        children.forEachIndexed { index, it ->
            (it as? ImageView)?.apply {
                val drawable = if (index == position) {
                    R.drawable.ic_dot_selected
                } else {
                    R.drawable.ic_dot_unselected
                }

                setImageResource(drawable)
            }
        }
    }

    //</editor-fold>
}
