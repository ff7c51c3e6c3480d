/*
 * Shows a clickable header above a single content child and shows or hides that child. The header
 * is added at index 0 during init, and children from XML follow it, so the content sits at index
 * 1. A bottom divider is added on the first attach. Tapping the header calls toggle, which only
 * opens the section; animateToggle flips the content's visibility and rotates the arrow.
 * setEnabled closes an open section when it is disabled.
 */
package com.brasario.components.ui.expandablesection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.brasario.components.R
import logging.LogHolder

class ExpandableSectionComponent(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * This is lazy so it is read only after XML inflation has added the child. It is index 1
     * because the header holds index 0.
     */
    private val content: View by lazy { getChildAt(1) }

    private var onPreToggleListener: (() -> Unit)? = null

    /**
     * This guards onAttachedToWindow so that a reattach does not add a second divider or hide the
     * content again.
     */
    private var isBottomDividerAdded = false

    init {
        orientation = VERTICAL
        setupHeader(context)

        val typedArray = context.theme.obtainStyledAttributes(
            /* set = */ attrs,
            /* attrs = */ R.styleable.ExpandableSectionComponent,
            /* defStyleAttr = */ 0,
            /* defStyleRes = */ 0
        )
        try {
            // This reads the first attribute of the styleable. When the attribute is absent, the
            // title from the header layout stays.
            typedArray.getString(0)?.let { findViewById<TextView>(R.id.title).text = it }
        } finally {
            typedArray.recycle()
        }
    }

    private fun setupBottomDivider(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.cp_expandable_layout_bottom_divider,
            this,
            false
        ).let(::addView)
    }

    private fun setupHeader(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.cp_expandable_layout_header,
            this,
            false
        ).let { addView(it, 0) }

        findViewById<ConstraintLayout>(R.id.headerDetailContainer).setOnClickListener { toggle() }
    }

    /**
     * Expands the [content] if it is collapsed; when it is already expanded only a log entry is written.
     * @param animate If true the rotation of the arrow will be animated.
     */
    fun toggle(animate: Boolean = true) {
        if (!isExpanded) {
            animateToggle(animate)
        } else {
            LogHolder.holder.logDebug()
        }
    }

    /**
     * Whether the underlying [content] container is visible.
     */
    val isExpanded: Boolean
        get() {
            return content.visibility == View.VISIBLE
        }

    fun animateToggle(animate: Boolean = true) {
        val arrow = findViewById<ImageView>(R.id.arrow)
        // This runs before the state flips, so the listener still sees the old value of
        // isExpanded.
        onPreToggleListener?.invoke()
        val transition = arrow.animate()
        // A zero duration makes the arrow jump straight to its final rotation.
        transition.duration = if (animate) 300L else 0L
        if (isExpanded) {
            transition.rotation(0f)
            arrow.contentDescription = resources.getString(R.string.open_section_drawer)
            content.visibility = View.GONE
        } else {
            transition.rotation(180f)
            arrow.contentDescription = resources.getString(R.string.close_section_drawer)
            content.visibility = View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isBottomDividerAdded) return
        // The children must be the header plus one content view. With two XML children, childCount
        // is 3 and this throws.
        if (childCount != 2) {
            throw UnsupportedOperationException("ProfileSectionLayout should be created with a single child")
        }
        // The section starts collapsed at run time but is visible in the layout editor, so the
        // content can be previewed there.
        content.visibility = if (isInEditMode) View.VISIBLE else View.GONE
        setupBottomDivider(context)
        isBottomDividerAdded = true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling closes an open section with animation, and the arrow stays hidden while the
        // section is disabled.
        if (!enabled && isExpanded) {
            animateToggle()
        }
        findViewById<View>(R.id.arrow).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setOnPreToggleListener(listener: (() -> Unit)?) {
        onPreToggleListener = listener
    }

    fun setWarning(showWarning: Boolean) {
        // One color state list tints both the title text and the arrow.
        val color = if (showWarning) {
            ContextCompat.getColorStateList(context, R.color.scarlet_to_text)
        } else ContextCompat.getColorStateList(context, R.color.grey_to_text)

        findViewById<TextView>(R.id.title).let {
            it.setTextColor(color)
        }
        ImageViewCompat.setImageTintList(
            findViewById<ImageView>(R.id.arrow),
            color
        )
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
