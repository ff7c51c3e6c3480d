package app.navigation.orders

/**
 * A document download that needed storage permission, kept so it can be repeated once the
 * permission is granted: a voucher or e-ticket ([VoucherAction]) or an invoice ([InvoiceAction]).
 */
sealed class DownloadAction
