package channel

import androidx.lifecycle.MutableLiveData
import events.ActionState
import shared.SnackbarMessage

/**
 * Carries the messages a screen shows once each, such as a failed bid or favorite, from its view
 * model to the screen.
 */
class ActionChannel : MutableLiveData<ActionState<SnackbarMessage>>()
