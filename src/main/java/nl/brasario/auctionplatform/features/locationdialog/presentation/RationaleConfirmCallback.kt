package nl.brasario.auctionplatform.features.locationdialog.presentation

/** Confirming the location rationale requests the permission. */
internal typealias RationaleConfirmCallback = PermissionRequest
