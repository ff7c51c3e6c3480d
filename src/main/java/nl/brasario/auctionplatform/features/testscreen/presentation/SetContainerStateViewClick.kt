/*
 * Click listener that forwards the clicked view itself to the container callbacks' view-click
 * handler.
 */
package nl.brasario.auctionplatform.features.testscreen.presentation

import android.view.View
import section.ContainerCallbacks

internal class SetContainerStateViewClick(
    private val callbacks: ContainerCallbacks
) : (View) -> Unit {

    override fun invoke(view: View) {
        callbacks.onViewClick(view)
    }
}
