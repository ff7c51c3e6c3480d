package errors

import androidx.lifecycle.MutableLiveData
import uitext.UiText

/**
 * State of the place-bid field, bound two-way by its binding: the amount as typed and the error
 * shown under it (null when there is none).
 */
class ErrorHolder {
    @JvmField
    val text = MutableLiveData<String>()

    @JvmField
    val error = MutableLiveData<UiText?>()
}
