package com.brasario.compose.features.appsettings.presentation.components

import androidx.compose.runtime.d_2

private class EndpointSelectionItemContent(
    private val text: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val modifier: g0.k,
    private val changed: Int,
) : (d_2, Int) -> Unit {
    /**
     * Same restart pattern as SelectionItemContent: i is unused and bit 1 is added to the stored
     * changed.
     */
    override fun invoke(composer: d_2, i: Int) =
        EndpointSelectionItem(
            text, selected, onClick, modifier, composer, V.b_2.M(changed or 1))
}
