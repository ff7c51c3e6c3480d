/*
 * Wraps a (String) -> Unit callback and passes each string to it unchanged.
 */
package com.brasario.compose.features.appsettings.presentation.components

private class PrefixChangeHandler(
        private val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(str: String) = callback(str)
}
