/*
 * Each call flips the Boolean MutableState, so successive calls alternate between true and false.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.MutableState

internal class ExpandEnvironmentsToggleAction(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
