/*
 * Registers the sandbox screen on a navigation graph, so the SandboxNavigation route shows
 * SandboxRoute and hands it the caller's back callback.
 */
package com.brasario.compose.features.sandbox.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.brasario.compose.features.sandbox.SandboxRoute
import com.brasario.compose.navigation.screens.SandboxNavigation

fun NavGraphBuilder.sandboxGraph(
    onClickBack: () -> Unit,
) {
    composable<SandboxNavigation> {
        // This graph wires up only the back action.
        SandboxRoute(onClickBack = onClickBack)
    }
}
