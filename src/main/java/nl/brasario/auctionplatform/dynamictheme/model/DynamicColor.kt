/*
 * Enumerates nine dynamic color steps, DYNAMIC100 up to DYNAMIC900, in ascending order.
 */
package nl.brasario.auctionplatform.dynamictheme.model

enum class DynamicColor {
    DYNAMIC100, DYNAMIC200, DYNAMIC300, DYNAMIC400, DYNAMIC500, DYNAMIC600, DYNAMIC700, DYNAMIC800, DYNAMIC900
}
