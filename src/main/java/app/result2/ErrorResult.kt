/*
 * Failed Result that still carries data alongside the Throwable behind it.
 */
package app.result2

data class ErrorResult<T : Any>(override val data: T, val error: Throwable) : Result<T>() {
    override fun toString(): String = "Error(data=$data, error=$error)"
}
