/*
 * Holds a product's identifiers, names, supplier, categories and tags, and flattens most of them
 * into string parameters.
 */
package app.auction2

data class ProductInformation(
    val id: String,
    val name: String,
    val supplierId: String?,
    val supplierName: String?,
    val categoryId: String?,
    val categoryTagName: String?,
    val subCategoryId: String?,
    val subCategoryTagName: String?,
    val sourceId: String?,
    val primaryTag: String?,
    val secondaryTag: String?
) {

    /**
     * Null fields map to empty strings, so every key is always present (a null supplierId gives
     * "supplier_id" to ""); primaryTag and secondaryTag are left out.
     */
    fun toMap(): Map<String, String> = mapOf(
        "product_id" to id,
        "product_name" to name,
        "supplier_id" to (supplierId ?: ""),
        "supplier_name" to (supplierName ?: ""),
        "product_category_id" to (categoryId ?: ""),
        "product_category" to (categoryTagName ?: ""),
        "product_category_sub_id" to (subCategoryId ?: ""),
        "product_category_sub" to (subCategoryTagName ?: ""),

        "sourceId" to (sourceId ?: "")
    )
}
