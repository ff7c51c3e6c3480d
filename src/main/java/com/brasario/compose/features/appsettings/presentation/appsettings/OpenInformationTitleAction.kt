/*
 * On each call, passes the captured information's title and the stored context to copyToClipboard,
 * with no other checks.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import android.content.Context
import state.AppInformation
import utils.copyToClipboard

internal class OpenInformationTitleAction(
    private val information: AppInformation,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        copyToClipboard(context, information.title)
    }
}
