/*
 * Describes a supplier with a required image plus optional id, name and link.
 */
package app.auction2

import com.brasario.models.common.CdnImage

data class Supplier(
    val image: CdnImage,
    val suppliedId: String?,
    val supplierName: String?,
    val supplierUrl: String?
)
