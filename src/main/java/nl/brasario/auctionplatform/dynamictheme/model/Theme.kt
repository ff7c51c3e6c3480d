/*
 * Pairs a theme name with separate nine-step color sets for light and dark.
 */
package nl.brasario.auctionplatform.dynamictheme.model

data class Theme(val name: String, val lightColors: DynamicColors, val darkColors: DynamicColors)
