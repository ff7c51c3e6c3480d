package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Starts the SMS user consent intent and returns the shared message: its text on consent, or a
 * failure when the user declined. [kind] names the caller (5 is the phone verification).
 */
class ResultContract(private val kind: Int) : ActivityResultContract<Intent, Result<String?>>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Result<String?> =
        if (resultCode == Activity.RESULT_OK) {
            Result.success(intent?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
        } else {
            Result.failure(IllegalStateException("SMS consent $kind declined, result $resultCode"))
        }
}
