/*
 * Pairs a lower and an upper bound, each of any type and nullable.
 */
package types

data class ApproximationBounds(val lower: Any?, val upper: Any?)
