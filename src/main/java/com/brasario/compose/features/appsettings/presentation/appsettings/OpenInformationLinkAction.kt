/*
 * Passes the information's link and the stored context to copyToClipboard; when the link is null,
 * the call does nothing.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import android.content.Context
import state.AppInformation
import utils.copyToClipboard

internal class OpenInformationLinkAction(
    private val information: AppInformation,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        information.link?.let { copyToClipboard(context, it) }
    }
}
