/*
 * Function object that passes each URL change unchanged to the wrapped callback.
 */
package com.brasario.compose.features.appsettings.presentation

private class EndpointInformationUrlCallback(
    private val onUrlChanged: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(url: String) = onUrlChanged(url)
}
