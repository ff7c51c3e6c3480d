package spinwheelui

import android.view.View
import com.brasario.components.ui.spinwheel.SpinWheelComponent

/**
 * Hands a tap on the spin wheel to its owner's onSpinNowClicked, with whether a spin can be
 * claimed (set when the progress was last animated).
 */
class SpinNowClickListener(
    private val component: SpinWheelComponent,
    private val enabled: Boolean,
) : View.OnClickListener {

    override fun onClick(v: View) {
        component.onSpinNowClicked?.invoke(v, enabled)
    }
}
