package com.brasario.compose.features.appsettings.presentation.components

/**
 * Wraps a no-argument action, and each invoke runs it once.
 */
private class SelectionItemClickHandler(
        private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
