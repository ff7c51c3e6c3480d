/*
 * Declares a text view component on top of AppCompatTextView, built from a context and an optional
 * attribute set, with zero as the default style attribute.
 */
package com.brasario.components.ui.header

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import style.TextStyle

class HeaderComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    public fun setTextStyle(textStyle: TextStyle) {
        throw NullPointerException()
    }
}
