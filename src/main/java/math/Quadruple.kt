package math

/**
 * Data class `Quadruple` is a generic class that holds four values of different types.
 * It is used to represent a collection of four related items.
 *
 * @property a The first value in the quadruple.
 * @property b The second value in the quadruple.
 * @property c The third value in the quadruple.
 * @property d The fourth value in the quadruple.
 */
data class Quadruple<out A, out B, out C, out D>(
    val a: A,
    val b: B,
    val c: C,
    val d: D
)
