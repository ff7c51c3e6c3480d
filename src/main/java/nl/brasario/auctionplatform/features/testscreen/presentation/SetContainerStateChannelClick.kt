/*
 * Click listener that passes the notification channel id of the captured state to the callbacks,
 * sending an empty string when the id is null.
 */
package nl.brasario.auctionplatform.features.testscreen.presentation

import android.view.View
import com.brasario.compose.features.appsettings.model.TestScreenContainerState
import section.ContainerCallbacks

internal class SetContainerStateChannelClick(
    private val callbacks: ContainerCallbacks,
    private val state: TestScreenContainerState
) : (View) -> Unit {

    @Suppress("UNUSED_PARAMETER")
    override fun invoke(view: View) {
        callbacks.onChannelClick(state.notificationSettings.channelId.orEmpty())
    }
}
