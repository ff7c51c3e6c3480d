/*
 * Requests only coarse location through the fragment's multi-permission launcher, passing a
 * one-element array.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

internal class RequestLocationPermissionAction(private val fragment: SingleAuctionDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.permissionLauncher.launch(arrayOf("android.permission.ACCESS_COARSE_LOCATION"))
    }
}
