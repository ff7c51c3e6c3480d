package dialog

import uitext.UiText

/**
 * A dialog a view model asks the activity to show through the DialogController.
 */
data class DialogData(
    val title: UiText,
    val message: UiText,
    val buttons: List<DialogButton>,
    val cancelable: Boolean = true,
    val cancelListener: (() -> Unit)? = null,
)

/**
 * A dialog button: its label and what a tap runs.
 */
data class DialogButton(val label: UiText, val handler: () -> Unit)
