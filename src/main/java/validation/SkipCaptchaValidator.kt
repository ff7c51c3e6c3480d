package validation

/**
 * Used against the DEV environment, which does not verify captcha tokens: it passes at once and
 * sends an empty token.
 */
class SkipCaptchaValidator : MailAddressValidator {
    override suspend fun validate(): ValidationResult = ValidationSuccess("")
}
