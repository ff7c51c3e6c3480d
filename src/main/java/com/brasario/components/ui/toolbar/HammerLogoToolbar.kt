/*
 * Toolbar that adds a logo layout as its child when constructed and lets callers change the image
 * in that layout's icon view.
 */
package com.brasario.components.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.brasario.components.R
import ui.util.ViewUtils.Companion.loadImageResource
import nl.brasario.auctionplatform.uibinding.ImageResource

class HammerLogoToolbar : Toolbar {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.toolbarStyle) {
        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes
        // the child.
        LayoutInflater.from(context).inflate(R.layout.toolbar_hammer_logo, this, false).apply {
            this@HammerLogoToolbar.addView(this)
        }
    }

    fun setIcon(resource: ImageResource) {
        findViewById<ImageView>(R.id.toolbar_icon).loadImageResource(resource)
    }
}
