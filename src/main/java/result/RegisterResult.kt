package result

/**
 * Outcome of creating an account through UserRegisterUseCase.
 */
sealed class RegisterResult

/** The account was created. */
data object RegisterSuccess : RegisterResult()

/** The account was not created; [errorMessage] is the server's first error text, or null when there is none to show. */
data class RegisterError(val errorMessage: String?) : RegisterResult()
