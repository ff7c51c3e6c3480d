/*
 * Function object that just runs the wrapped click callback when invoked.
 */
package com.brasario.compose.features.appsettings.presentation

private class CustomEndPointScreenClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
