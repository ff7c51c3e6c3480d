package togglestate

import androidx.lifecycle.MutableLiveData
import com.brasario.components.ui.toggle.ToggleSelection
import uitext.LabelValue

/**
 * The state of a ToggleComponent: the selected side, the two labels, whether the next change is
 * animated and the listener told of a new selection. The component sets the LiveData fields.
 */
class ToggleState {
    lateinit var selection: MutableLiveData<ToggleSelection>
    lateinit var leftLabel: MutableLiveData<LabelValue>
    lateinit var rightLabel: MutableLiveData<LabelValue>
    var animated: Boolean = false
    var listener: ((ToggleSelection) -> Unit)? = null
}
