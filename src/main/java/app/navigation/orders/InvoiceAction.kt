/*
 * Identifies an invoice download by lot id. Two instances are equal, and hash alike, exactly when
 * their lot ids match.
 */
package app.navigation.orders

class InvoiceAction(
    val lotId: String
) : DownloadAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceAction) return false

        if (this.lotId != other.lotId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.lotId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Invoice(lotId=${this.lotId})"
    }
}
