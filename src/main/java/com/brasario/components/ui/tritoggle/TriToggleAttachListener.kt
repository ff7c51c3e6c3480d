/*
 * Delays observing the three-way toggle's selection until its first window attach, then
 * unregisters itself so only one observer is added.
 */
package com.brasario.components.ui.tritoggle

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner

class TriToggleAttachListener(private val view: View,
                          private val component: TriToggleComponent) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        // The !! throws if no view-tree lifecycle owner exists at attach.
        component.state.selection.observe(component.findViewTreeLifecycleOwner()!!, Observer(TriToggleSelectionListener(component)))
    }

    override fun onViewDetachedFromWindow(view: View) {

    }

}
