package verification

import android.content.Context
import nl.brasario.auctionplatform.R

/**
 * The texts below the code field of the phone verification: the hint about resending and the
 * change-number link, the latter without its closing punctuation so it can be a link on its own.
 */
class ResendCodeTextUseCase(context: Context) {
    val resendCodeText: String = context.getString(R.string.phone_verify_resend_code_text)

    val changeCodeTextWithoutPunctuation: String =
        context.getString(R.string.phone_verify_change_number).trimEnd('.', '!', '?')
}
