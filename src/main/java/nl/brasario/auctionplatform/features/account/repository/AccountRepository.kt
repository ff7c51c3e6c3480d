/*
 * Calls the account API through a service fetched from ApiProvider on every call. Each call
 * unwraps the response's data field and throws IllegalStateException when it is null. checkEmail
 * turns the email-in-use flag into a login or register direction, while checkPhoneNumberInUse
 * returns the body unchanged.
 */
package nl.brasario.auctionplatform.features.account.repository

import app.codec.ApiProvider
import com.brasario.models.user.api.CheckEmailRequest
import com.brasario.models.user.api.PhoneNumberInUseRequest
import com.brasario.models.user.api.PhoneNumberInUseResponse
import nl.brasario.auctionplatform.features.account.AccountApiService
import nl.brasario.auctionplatform.features.account.model.EmailResult

class AccountRepository(private val apiProvider: ApiProvider) {

    suspend fun checkEmail(request: CheckEmailRequest): EmailResult {
        val response = apiProvider.getService<AccountApiService>().checkEmail(request)
        val body = checkNotNull(response.data) { "Expected data was null" }

        return EmailResult(
            mailAddress = request.email,
            navigationDirection = when (body.isEmailInUse) {
                true -> EmailResult.Direction.LOGIN
                false -> EmailResult.Direction.REGISTER
            }
        )
    }

    suspend fun checkPhoneNumberInUse(request: PhoneNumberInUseRequest): PhoneNumberInUseResponse {
        val response = apiProvider.getService<AccountApiService>().checkPhoneNumberInUse(request)
        return checkNotNull(response.data) { "Expected data was null" }
    }
}
