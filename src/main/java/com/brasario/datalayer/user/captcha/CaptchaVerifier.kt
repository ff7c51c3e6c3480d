package com.brasario.datalayer.user.captcha

import com.google.android.gms.safetynet.SafetyNetClient
import crashreporting.CrashReporter
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.tasks.await
import validation.MailAddressValidator
import validation.ValidationFailure
import validation.ValidationResult
import validation.ValidationSuccess

/**
 * Asks reCAPTCHA for a token for [siteKey]. A failed or empty answer is reported and gives a
 * [ValidationFailure], so the form is not sent without a token.
 */
class CaptchaVerifier(
    private val siteKey: String,
    private val client: SafetyNetClient,
    private val crashReporter: CrashReporter,
) : MailAddressValidator {

    override suspend fun validate(): ValidationResult = try {
        val token = client.verifyWithRecaptcha(siteKey).await().tokenResult
        if (token.isNullOrEmpty()) ValidationFailure(null) else ValidationSuccess(token)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        crashReporter.report(e)
        ValidationFailure(e)
    }
}
