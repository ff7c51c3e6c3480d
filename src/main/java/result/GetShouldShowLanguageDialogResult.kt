package result

/**
 * Whether the language dialog is to be offered to the user now.
 */
data class GetShouldShowLanguageDialogResult(val shouldShow: Boolean)
