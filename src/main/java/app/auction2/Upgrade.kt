/*
 * Names an upgrade product and whether stock for it is available.
 */
package app.auction2

data class Upgrade(val productTitle: String, val stockIsAvailable: Boolean)
