package tritogglestate

import androidx.lifecycle.MutableLiveData
import com.brasario.components.ui.tritoggle.TriToggleSelection
import uitext.LabelValue

/**
 * The state of a TriToggleComponent: the selected part, the three labels, whether the next move
 * is animated and the listener a selection is reported to.
 */
class TriToggleState {
    val selection: MutableLiveData<TriToggleSelection> = MutableLiveData()
    val leftLabel: MutableLiveData<LabelValue> = MutableLiveData()
    val centerLabel: MutableLiveData<LabelValue> = MutableLiveData()
    val rightLabel: MutableLiveData<LabelValue> = MutableLiveData()
    var animated: Boolean = false
    var listener: ((TriToggleSelection) -> Unit)? = null
}
