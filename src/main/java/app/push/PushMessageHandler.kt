/*
 * Reacts to an incoming push according to kind: kind 0 refreshes the message store when the push
 * names a message the store lacks, and any other kind makes two calls on the target when the push
 * carries the remote-data update key.
 */
package app.push

import app.executor.PushTarget
import checks.StringChecks
import com.urbanairship.UALog
import com.urbanairship.push.PushMessage

class PushMessageHandler(val target: PushTarget, val kind: Int) {

    fun onMessage(message: PushMessage) {
        when (kind) {
            0 -> {
                // The target must match the kind, so a mismatched target throws ClassCastException
                // at this cast.
                val repository = target as MessageRepository
                if (!StringChecks.isEmpty(message.d())) {
                    val messageId = message.d()
                    val store = repository.store
                    if (store.getMessage(messageId) == null) {
                        UALog.d("Received a Rich Push.")
                        store.refresh(null)
                    }
                }
                return
            }
            else -> {
                val remoteData = target as com.urbanairship.remotedata.c_2
                if (message.b.containsKey("com.urbanairship.remote-data.update")) {
                    remoteData.l()
                    remoteData.i()
                }
                return
            }
        }
    }
}
