package shared

import androidx.annotation.StringRes

/**
 * A message a screen shows in a snackbar: one of the app's texts, or a text as the server sent it.
 */
sealed class SnackbarMessage

/**
 * One of the app's texts, by resource id.
 */
data class MessageRes(@StringRes val message: Int) : SnackbarMessage()

/**
 * A text as the server sent it.
 */
data class MessageText(val message: String) : SnackbarMessage()
