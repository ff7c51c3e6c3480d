/*
 * Lays out app information as a column of rows (name, version, endpoint, channel, an environment
 * selector, advertising ID and Android ID), with a themed divider between each pair. The
 * composable holds no state: values come from the AppInformation argument, and environment picks
 * go back through onEnvironmentChange. Tapping the channel, advertising ID or Android ID row
 * copies that value to the clipboard, using the Context read from LocalContext.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brasario.compose.features.appsettings.model.AppInformation
import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment
import theme.HammerTheme
import utils.copyToClipboard

@Composable
fun AppSettingsInformation(
    information: AppInformation,
    onEnvironmentChange: (TealiumEnvironment) -> Unit,
    modifier: Modifier,
) {
    // Read during composition and captured by the click lambdas below, because copying to the
    // clipboard needs a Context.
    val context: Context = LocalContext.current
    Column(
        modifier = modifier,
    ) {
        // Shared base for every row. Each padding or clickable call returns a new Modifier, so
        // chaining onto fillElement leaves it unchanged for the other rows.
        val fillElement: Modifier = Modifier.fillMaxWidth()
        val padding = 12.dp
        val nameModifier: Modifier = fillElement.padding(padding)
        AppSettingsInformationItem(
            "Name",
            information.name,
            nameModifier,
        )
        HorizontalDivider(color = HammerTheme.colors.divider)
        val versionModifier: Modifier = fillElement.padding(padding)
        AppSettingsInformationItem("Version", information.version, versionModifier)
        HorizontalDivider(color = HammerTheme.colors.divider)
        val endpointModifier: Modifier = fillElement.padding(padding)
        // A null endpoint is shown as the label "Production URL". This row has no click handler,
        // so nothing is copied from it.
        val str: String? = information.endpoint
        AppSettingsInformationItem(
            "Endpoint",
            str ?: "Production URL",
            endpointModifier,
        )
        HorizontalDivider(color = HammerTheme.colors.divider)
        // clickable comes before padding, so the tap area covers the whole padded row, not just
        // the text.
        val channelClickable: Modifier = fillElement.clickable { copyChannel(information, context) }
        val channel2: Modifier = channelClickable.padding(padding)
        // The empty string is for display only, because copyChannel reads information.channel
        // again rather than str2.
        var str2: String? = information.channel
        if (str2 == null) {
            str2 = ""
        }
        AppSettingsInformationItem("Channel", str2, channel2)
        HorizontalDivider(color = HammerTheme.colors.divider)
        // The environment selector only wraps its height and gets none of the 12.dp padding used
        // by the text rows.
        val modifier2: Modifier = fillElement.wrapContentHeight()
        val environment = information.environment
        // The environment shown comes from information, so a pick appears only after the caller
        // passes updated information back in.
        AppSettingsEnvironments(
            environment,
            onEnvironmentChange,
            modifier2,
        )
        HorizontalDivider(color = HammerTheme.colors.divider)
        val modifier3: Modifier = fillElement
            .clickable { copyAdvertisingId(information, context) }
            .padding(padding)
        AppSettingsInformationItem("Advertising ID", information.advertisingId, modifier3)
        HorizontalDivider(color = HammerTheme.colors.divider)
        val modifier4: Modifier = fillElement
            .clickable { copyAndroidId(information, context) }
            .padding(padding)
        AppSettingsInformationItem("Android ID", information.androidId, modifier4)
    }
}

// Each copy puts one information value on the clipboard; a missing channel copies nothing.
private fun copyChannel(information: AppInformation, context: Context) {
    information.channel?.let { copyToClipboard(context, it) }
}

private fun copyAdvertisingId(information: AppInformation, context: Context) {
    copyToClipboard(context, information.advertisingId)
}

private fun copyAndroidId(information: AppInformation, context: Context) {
    copyToClipboard(context, information.androidId)
}
