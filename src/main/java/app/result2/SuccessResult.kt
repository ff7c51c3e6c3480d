/*
 * Result holding only data; toString labels it Success.
 */
package app.result2

data class SuccessResult<T : Any>(override val data: T) : Result<T>() {
    override fun toString(): String = "Success(data=$data)"
}
