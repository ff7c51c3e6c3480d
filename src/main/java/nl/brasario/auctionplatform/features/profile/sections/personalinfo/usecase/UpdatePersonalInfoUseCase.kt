/*
 * Saves personal info through the user repository and turns the outcome into an UpdateResult. An
 * HTTP error is logged, reported and parsed. Messages for firstName, lastName or dateOfBirth
 * become ValidationErrors; otherwise all parsed messages are joined into one UpdateFailure. JSON
 * failures, which are also reported, and I/O failures, which are only logged, return
 * ValidationErrors with no messages.
 */
package nl.brasario.auctionplatform.features.profile.sections.personalinfo.usecase

import com.brasario.models.user.profile.personalinfo.PersonalInfo
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import timber.log.Timber
import app.holder3.TaggedHolder
import user.UserRepository
import retrofit2.HttpException
import updates.UpdateFailure
import updates.UpdateResult
import updates.UpdateSuccess
import updates.ValidationErrors

class UpdatePersonalInfoUseCase(
    private val repository: UserRepository,
    private val errorParser: TaggedHolder,
    private val crashReporter: CrashReporter
) {
    suspend fun update(model: PersonalInfo): UpdateResult {
        return try {
            val personalInfo = repository.updatePersonalInfo(model)
            UpdateSuccess(personalInfo)
        } catch (e: HttpException) {
            Timber.v(e)
            crashReporter.report(e)

            // When parsing yields null, all three lookups are null and the result is an
            // UpdateFailure with a null message.
            val error = errorParser.parseErrorResponse(e)

            error?.findError("firstName")?.message.let { first ->
                error?.findError("lastName")?.message.let { last ->
                    error?.findError("dateOfBirth")?.message.let { date ->
                        if ((first == null) && (last == null) && (date == null)) {
                            // Messages are joined with "• \n", so "A" and "B" become "A• \nB".
                            UpdateFailure(error?.errors?.joinToString("• \n") { it.message })
                        } else {
                            ValidationErrors(firstName = first, lastName = last, birthDate = date)
                        }
                    }
                }
            }
        } catch (e: JsonDataException) {
            Timber.v(e)
            crashReporter.report(e)
            // With every field null, the view model only clears its field errors and shows nothing
            // else.
            ValidationErrors(null, null, null)
        } catch (e: IOException) {
            Timber.v(e)
            ValidationErrors(null, null, null)
        }
    }
}
