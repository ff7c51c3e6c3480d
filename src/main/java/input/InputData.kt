package input

import uitext.UiText

/**
 * What InputComponent shows: the typed [prefix] as the field's text and [title] as its hint.
 * [labelTypeHint] names the kind of label the field expects.
 */
data class InputData(
    val prefix: UiText,
    val title: UiText? = null,
    val labelTypeHint: UiText? = null,
)
