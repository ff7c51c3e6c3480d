package identity

import android.app.PendingIntent
import android.os.Binder
import android.os.Parcel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import completion.CompletionSource

/**
 * Receives the reply to a phone number hint request: a status and, on success, the pending intent
 * that shows the hint picker. The completion source gets the intent or the failure.
 */
class PhoneHintCallback(private val source: CompletionSource) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 1) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        val status = if (data.readInt() != 0) Status.CREATOR.createFromParcel(data) else Status.RESULT_INTERNAL_ERROR
        val intent = if (data.readInt() != 0) PendingIntent.CREATOR.createFromParcel(data) else null
        if (status.isSuccess && intent != null) source.trySetResult(intent)
        else source.trySetException(ApiException(status))
        return true
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.auth.api.identity.internal.IGetPhoneNumberHintIntentCallback"
    }
}
