/*
 * Two centre-aligned top app bars, one with a text title and one with the logo; both show a back
 * button only when a click callback is given. Slot contents come from one shared object, so every
 * toolbar passes the same lambda instances on each recomposition. The click handler is remembered
 * per callback.
 */
package com.brasario.compose.ui.components

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import theme.HammerTheme

/** The toolbar slot contents, created once and shared by every toolbar (ToolbarKt). */
internal object ToolbarSingletons {
    /**
     * Held as fields so every toolbar passes the same instance to its slot rather than a new
     * lambda on each recomposition.
     */
    val backButtonContent: @Composable () -> Unit = { ComposableSingletonsToolbarKtLambda1() }
    val logoContent: @Composable () -> Unit = { ComposableSingletonsToolbarKtLambda2() }
    val logoBackButtonContent: @Composable () -> Unit = { ComposableSingletonsToolbarKtLambda3() }
}

/**
 * Centred one-line title, collapsing with [scrollBehavior] when given; the back button (tagged "button_back") is shown only while
 * [onBackClick] is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HammerToolbar(
    title: String,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = HammerTheme.textStyles.toolbarTitle,
            )
        },
        modifier = modifier,
        navigationIcon = {
            if (onBackClick != null) {
                // Keyed on onBackClick, so the handler is rebuilt only when a different callback
                // arrives; a caller that passes a new lambda on each recomposition gets a new
                // handler each time.
                val onClick = remember(onBackClick) { HammerToolbarBackClick(onBackClick) }
                // The tag lets UI tests find the back button; both toolbars use the same tag.
                IconButton(onClick = onClick, modifier = Modifier.testTag("button_back"), content = ToolbarSingletons.backButtonContent)
            }
        },
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

/** The app logo as title, with the same back button as [HammerToolbar]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HammerLogoToolbar(
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(),
) {
    // Same layout as HammerToolbar but with no scrollBehavior, so this bar never collapses on
    // scroll.
    CenterAlignedTopAppBar(
        title = ToolbarSingletons.logoContent,
        modifier = modifier,
        navigationIcon = {
            if (onBackClick != null) {
                val onClick = remember(onBackClick) { HammerLogoToolbarBackClick(onBackClick) }
                // Uses its own back button content rather than backButtonContent.
                IconButton(onClick = onClick, modifier = Modifier.testTag("button_back"), content = ToolbarSingletons.logoBackButtonContent)
            }
        },
        colors = colors,
    )
}
