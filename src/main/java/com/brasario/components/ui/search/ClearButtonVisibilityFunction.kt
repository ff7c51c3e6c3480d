package com.brasario.components.ui.search

import android.view.View

/**
 * Determines the visibility of the clear button from the input text:
 * hidden when the text is empty, visible otherwise.
 */
val ClearButtonVisibilityFunction = { input: String? ->
    if (input!!.isEmpty()) View.GONE else View.VISIBLE
}
