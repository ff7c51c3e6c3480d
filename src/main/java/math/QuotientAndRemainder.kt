package math

import com.ionspin.kotlin.bignum.integer.BigInteger

/**
 * Represents the result of dividing one number by another, containing both the [quotient] and the [remainder].
 * This data class is used to hold the two components of a division operation.
 *
 * @property quotient The result of the division operation.
 * @property remainder The remainder of the division operation.
 */
data class QuotientAndRemainder(val quotient: BigInteger, val remainder: BigInteger)
