/*
 * Click listener that ignores the clicked view and passes the advertising id from the state
 * captured at construction to the container callbacks.
 */
package nl.brasario.auctionplatform.features.testscreen.presentation

import android.view.View
import com.brasario.compose.features.appsettings.model.TestScreenContainerState
import section.ContainerCallbacks

internal class SetContainerStateAdvertisingIdClick(
    private val callbacks: ContainerCallbacks,
    private val state: TestScreenContainerState
) : (View) -> Unit {

    @Suppress("UNUSED_PARAMETER")
    override fun invoke(view: View) {
        callbacks.onAdvertisingIdClick(state.advertisingId)
    }
}
