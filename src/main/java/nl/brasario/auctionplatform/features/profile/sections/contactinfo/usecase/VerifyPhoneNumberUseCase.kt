package nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase

/**
 * Checks typed phone numbers; PhoneValidator does the parsing and answers with a [Result].
 */
class VerifyPhoneNumberUseCase {

    /** EMPTY for no input, VALID for a number that exists in its region, INVALID otherwise. */
    enum class Result {
        EMPTY,
        VALID,
        INVALID,
    }
}
