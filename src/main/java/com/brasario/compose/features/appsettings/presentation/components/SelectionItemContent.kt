package com.brasario.compose.features.appsettings.presentation.components

import androidx.compose.runtime.d_2

private class SelectionItemContent(
    private val text: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val modifier: g0.k,
    private val changed: Int,
) : (d_2, Int) -> Unit {
    override fun invoke(composer: d_2, i: Int) {
        // The incoming i is ignored. The rerun uses the captured arguments with bit 1 set on
        // changed.
        SelectionItem(
            text, selected, onClick, modifier, composer,
            V.b_2.M(changed or 1))
    }
}
