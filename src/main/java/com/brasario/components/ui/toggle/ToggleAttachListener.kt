/*
 * Waits until the toggle first attaches to a window, where a view-tree lifecycle owner can be
 * found, before observing its selection.
 */
package com.brasario.components.ui.toggle

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner

class ToggleAttachListener(private val view: View,
                           private val component: ToggleComponent) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Removed first, so a later re-attach adds no second observer.
        this.view.removeOnAttachStateChangeListener(this)
        component.state.selection.observe(component.findViewTreeLifecycleOwner()!!, Observer(ToggleSelectionListener(component)))
    }

    override fun onViewDetachedFromWindow(view: View) {

    }

}
