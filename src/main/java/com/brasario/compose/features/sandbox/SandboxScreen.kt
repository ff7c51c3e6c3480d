/*
 * Shows a sandbox screen whose body follows a SandboxUiState, with a toolbar and three navigation
 * buttons. SandboxRoute gets the view model from Hilt, collects its state flow and passes the
 * current value down to SandboxScreen. SandboxScreen holds no state of its own beyond scroll
 * position, so it depends only on its two parameters.
 */
package com.brasario.compose.features.sandbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brasario.compose.ui.extensions.hiltViewModel
import com.brasario.compose.ui.components.HammerButton
import com.brasario.compose.ui.components.HammerError
import com.brasario.compose.ui.components.HammerLoading
import com.brasario.compose.ui.components.HammerOutlinedNextButton
import com.brasario.compose.ui.components.HammerTextButton
import com.brasario.compose.ui.components.HammerToolbar
import theme.HammerTheme
import uistate.IdleState
import uistate.LoadedState
import uistate.LoadingState
import uistate.SandboxUiState

/**
 * Entry point for navigation: callers supply only the back action, and the view model is resolved
 * through hiltViewModel by default.
 */
@Composable
fun SandboxRoute(
    onClickBack: () -> Unit,
    viewModel: SandboxViewModel = hiltViewModel()
) {
    // Each new value emitted by the view model's StateFlow recomposes this route and hands the
    // fresh state to SandboxScreen.
    val uiState by viewModel.uiState.collectAsState()

    SandboxScreen(
        onClickBack = onClickBack,
        uiState = uiState
    )
}

/**
 * Stateless layout: it draws a fixed toolbar above a vertically scrolling column, where the top
 * element depends on uiState and the buttons do not.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SandboxScreen(
    onClickBack: () -> Unit,
    uiState: SandboxUiState
) {
    // Remembered across recompositions, so the scroll offset survives state changes such as
    // Loading turning into Loaded.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        HammerToolbar(title = "Sandbox Screen", onBackClick = onClickBack)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // Only the element above the buttons changes: IdleState draws the error component,
            // LoadingState draws the loading indicator, and LoadedState draws text.
            when (uiState) {
                IdleState -> HammerError(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(8.dp),
                    onClickRetry = {}
                )
                LoadingState -> HammerLoading(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(30.dp)
                )
                is LoadedState -> {
                    // Displays the LoadedState's address under a fixed heading, separated by a
                    // blank line.
                    Text(
                        text = "Screen opened at\n\n${(uiState as LoadedState).address}",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(8.dp),
                        style = HammerTheme.textStyles.body
                    )
                }
            }

            // The filled, text and outlined buttons all call the same onClickBack action as the
            // toolbar's back arrow.
            HammerButton(
                text = "Go Back",
                onClick = onClickBack,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )

            HammerTextButton(
                text = "Go Back",
                onClick = onClickBack,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )

            HammerOutlinedNextButton(
                onClick = onClickBack,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )
        }
    }
}
