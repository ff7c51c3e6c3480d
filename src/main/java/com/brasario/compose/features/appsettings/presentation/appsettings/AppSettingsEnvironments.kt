/*
 * Shows the selected Tealium environment as a tappable header that expands a list of every
 * environment beneath it. The selection itself is not held here: the caller supplies selected and
 * receives picks through onSelect. Only the open or closed flag is local. The item list is given
 * no handle on that flag, so picking an entry leaves the list open.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment

@Composable
fun AppSettingsEnvironments(
    selected: TealiumEnvironment,
    onSelect: (TealiumEnvironment) -> Unit,
    modifier: Modifier,
) {
    // A plain remember keeps the flag across recomposition but resets it to collapsed on
    // configuration change. Only the header click writes it, toggling it.
    val expandedState = remember { mutableStateOf(false) }
    // entries yields every enum constant in declaration order, so adding a constant to
    // TealiumEnvironment adds a row without any change here.
    val environments = TealiumEnvironment.entries

    Column(
        modifier = modifier,
    ) {
        AppSettingsInformationItem(
            title = "Tealium Environment",
            value = selected.name,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("tealium_environment")
                .clickable {
                    expandedState.value = !expandedState.value
                }
                .padding(12.dp),
        )
        // The list's height grows and shrinks with the animation, so content below it slides
        // rather than jumps.
        AnimatedVisibility(
            visible = expandedState.value,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // The call returns a function, which is invoked directly inside this animated block
            // with the AnimatedVisibilityScope and the current composer. As a result the rows
            // appear and disappear with the expand and shrink animations.
            AppSettingsEnvironmentItemsContent(
                environments = environments,
                onSelect = onSelect,
                selected = selected
            ).invoke(this, currentComposer, 0)
        }
    }
}
