package uitext

/**
 * Text for the UI that is only turned into characters once a Context is at hand (see
 * ViewUtils.resolveCharSequence): a string resource with format arguments, a plain value, an HTML
 * fragment, or a lambda that builds the text from the Context.
 */
sealed class UiText
