package togglestate

import androidx.lifecycle.MutableLiveData
import com.brasario.components.ui.toggle.ToggleSelection
import uitext.LabelValue

/**
 * The state of a ToggleComponent: the selected side, the two labels, whether the next move is
 * animated and the listener a selection is reported to.
 */
class ToggleState {
    var selection: MutableLiveData<ToggleSelection> = MutableLiveData()
    var leftLabel: MutableLiveData<LabelValue> = MutableLiveData()
    var rightLabel: MutableLiveData<LabelValue> = MutableLiveData()
    var animated: Boolean = false
    var listener: ((ToggleSelection) -> Unit)? = null
}
