/*
 * A RegisterUserUseCase case that holds a nullable message and prints as Failure(...).
 */
package app.auction

data class FailureMessage(val message: String?) : RegisterUserUseCase() {
    override fun toString(): String = "Failure(message=$message)"
}
