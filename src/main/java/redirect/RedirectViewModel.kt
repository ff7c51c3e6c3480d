package redirect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import events.ActionState
import kotlinx.coroutines.Job

/**
 * State of the redirect dialog: the url to open, the milliseconds left before it opens (the
 * dialog's job counts them down) and the one-time event that opens it.
 */
class RedirectViewModel : ViewModel() {
    var url: String? = null

    /**
     * The running countdown; cancelled with the view model.
     */
    var countDownJob: Job? = null

    val countDown = MutableLiveData<Int>()

    val redirectUrl = MutableLiveData<ActionState<String>>()

    /**
     * Asks the dialog to open the url; without a url nothing happens.
     */
    fun redirect() {
        url?.let { redirectUrl.value = ActionState(it) }
    }

    override fun onCleared() {
        countDownJob?.cancel()
    }
}
