/*
 * Renders one row for each TealiumEnvironment entry, inside an animated-visibility content block.
 * Each row shows the entry's name and a radio button that is checked when the entry equals
 * selected. Clicking either the row or the radio calls onSelect with that entry, through a
 * remembered action object. A divider separates consecutive rows.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment
import kotlin.enums.EnumEntries
import theme.HammerTheme

/**
 * The instance itself is the (scope, composer, changed) function handed over as content, so
 * environments, onSelect and selected are fixed for the life of the object.
 */
internal class AppSettingsEnvironmentItemsContent(
    private val environments: EnumEntries<TealiumEnvironment>,
    private val onSelect: (TealiumEnvironment) -> Unit,
    private val selected: TealiumEnvironment,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // The Compose compiler supplies the composer to the calls inside the lambda.
        val content: @Composable () -> Unit = {
            Column {
                // Rows follow the entries' order. The index serves only to find the last entry,
                // and an empty entry list yields an empty Column.
                environments.forEachIndexed { index, environment ->
                    val isSelected = environment == selected
                    // Keyed on onSelect and environment, so the same action object survives
                    // recompositions until either key changes.
                    val onItemClick = remember(onSelect, environment) {
                        SelectEnvironmentAction(onSelect, environment)
                    }
                    // The full-width row is clickable and tagged env_ plus the entry's string
                    // form, which gives tests a lookup for each entry.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("env_$environment")
                            .clickable(onClick = onItemClick)
                            .padding(horizontal = 16.dp),
                    ) {
                        // The Text fills the width and sits at the start, while the RadioButton
                        // sits at the end of the same Box, so the two overlap within the row.
                        Text(
                            text = environment.name,
                            modifier = Modifier.fillMaxWidth().align(Alignment.CenterStart),
                            style = HammerTheme.textStyles.body,
                        )
                        // This is a second remembered action with the same keys, so a radio tap
                        // and a row tap both reach onSelect with this entry.
                        val onRadioClick = remember(onSelect, environment) {
                            SelectEnvironmentItemAction(onSelect, environment)
                        }
                        RadioButton(
                            selected = isSelected,
                            onClick = onRadioClick,
                            modifier = Modifier.align(Alignment.CenterEnd),
                        )
                    }
                    // No divider after the last entry
                    if (environments.lastIndex != index) {
                        // With three entries, lastIndex is 2, so dividers follow only index 0 and
                        // 1, giving two dividers.
                        HorizontalDivider(color = HammerTheme.colors.divider)
                    }
                }
            }
        }
        // Wraps content under a fixed key with tracking on, then runs it at once with the caller's
        // composer and changed flags.
        composableLambdaInstance(-1_747_053_121, true, content).invoke(composer, changed)
    }
}
