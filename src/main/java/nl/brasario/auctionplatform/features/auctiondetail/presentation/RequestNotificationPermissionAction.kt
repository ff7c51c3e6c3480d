/*
 * Launches the POST_NOTIFICATIONS permission request through notificationPermissionLauncher, with
 * no settings-screen fallback.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

internal class RequestNotificationPermissionAction(private val fragment: SingleAuctionDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
    }
}
