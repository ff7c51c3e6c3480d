package updates

import com.brasario.models.user.profile.personalinfo.PersonalInfo

/**
 * Outcome of saving the personal info.
 */
sealed class UpdateResult

/** Saved; [data] is the personal info as the server stored it. */
data class UpdateSuccess(val data: PersonalInfo) : UpdateResult()

/** Not saved; [message] is the server's text, or null when there is none to show. */
data class UpdateFailure(val message: String?) : UpdateResult()

/** Not saved because fields were refused; each is the server's message for that field, or null. */
data class ValidationErrors(
    val firstName: String?,
    val lastName: String?,
    val birthDate: String?,
) : UpdateResult()
