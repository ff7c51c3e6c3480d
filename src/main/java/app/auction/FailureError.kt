/*
 * A ColorSpaceBridge case that holds a nullable message and prints as Failure(...).
 */
package app.auction

data class FailureError(val errorMessage: String?) : ColorSpaceBridge() {
    override fun toString(): String = "Failure(errorMessage=$errorMessage)"
}
