package com.brasario.compose.features.appsettings.presentation.components

import androidx.compose.runtime.d_2

private class CustomEndpointPrefixContent(
    private val modifier: g0.k,
    private val prefix: String,
    private val onPrefixChange: (String) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (d_2, Int) -> Unit {
    /**
     * The incoming i is ignored. The stored changed gets bit 1 set, and defaults is passed as
     * stored.
     */
    override fun invoke(composer: d_2, i: Int) =
        CustomEndpointPrefix(
            modifier, prefix, onPrefixChange,
            composer, V.b_2.M(changed or 1), defaults
    )
}
