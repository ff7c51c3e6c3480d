package app.flow

import android.widget.CompoundButton

class CheckedChangeAdapter(
    val listener: (CompoundButton, Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {

    var lastChecked = false

    // Forwards only states that differ from lastChecked; the field itself is maintained by the caller.
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Equal states are dropped, so a state that matches lastChecked never reaches the
        // listener.
        if (lastChecked != isChecked) {
            listener(buttonView, isChecked)
        }
    }
}
