package math

import com.ionspin.kotlin.bignum.integer.a_2

/**
 * Represents the result of dividing one number by another, containing both the [quotient] and the [remainder].
 * This data class is used to hold the two components of a division operation.
 *
 * @property quotient The result of the division operation.
 * @property remainder The remainder of the division operation.
 */
data class QuotientAndRemainder(val quotient: a_2, val remainder: a_2)
