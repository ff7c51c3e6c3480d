/*
 * Fills a fact card from FactViewData with a value, an SVG logo, a subtitle, and formatted
 * per-point and caption lines. setViewData writes to the views only after a layout has finished.
 * Otherwise it registers a one-shot next-layout callback that calls it again, so a call made
 * before layout is replayed once layout is done.
 */
package com.brasario.components.ui.fact

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnNextLayout
import com.brasario.components.R
import app.ui.binding.ImageTextBinding
import factview.FactViewData
import ui.util.loadImageResource
import views.inflateBinding
import nl.brasario.auctionplatform.uibinding.ImageResource

class FactComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private lateinit var binding: ImageTextBinding

    fun setViewData(data: FactViewData?) {
        // Null data is ignored, and earlier values stay on screen.
        data ?: return

        // Data is applied only once a layout has completed. Otherwise this method runs again from
        // the next layout.
        if (isLaidOut && !isLayoutRequested) {
            binding.primaryText.text = data.primaryValue.toString()
            binding.logo.loadImageResource(ImageResource.Svg(data.image))
            binding.subtitleText.text = data.subtitle

            // Visibility depends only on whether perPoint is non-null, and the text below is set
            // in either case.
            binding.secondaryText.visibility = if (data.perPoint != null) View.VISIBLE else View.GONE
            binding.secondaryText.text = context.getString(R.string.hurdle_discount, data.perPoint)
            binding.captionText.text = context.getString(R.string.hurdle_vat_included, data.captionValue)
        } else {
            // Defer until the view has been laid out.
            doOnNextLayout { setViewData(data) }
        }
    }

    init {
        inflateBinding<ImageTextBinding>(this, R.layout.component_fact) { binding = it }
    }
}
