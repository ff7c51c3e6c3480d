/*
 * Identifies a voucher download by voucher id. Equality and hash depend only on that id, so two
 * actions for the same voucher are interchangeable.
 */
package app.navigation.orders

class VoucherAction(
    val voucherId: String
) : DownloadAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoucherAction) return false

        if (this.voucherId != other.voucherId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.voucherId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Voucher(voucherId=${this.voucherId})"
    }
}
