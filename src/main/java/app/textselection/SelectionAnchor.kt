package app.textselection

import androidx.compose.ui.text.style.ResolvedTextDirection

/** One end of a text selection: the character [offset] in the selectable [selectableId], and the text's direction there. */
data class SelectionAnchor(
    val direction: ResolvedTextDirection,
    val offset: Int,
    val selectableId: Long,
)
