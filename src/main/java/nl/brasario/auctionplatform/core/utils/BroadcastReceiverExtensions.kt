/*
 * Runs suspending work from a broadcast receiver and keeps the broadcast pending until that work
 * ends.
 */
package nl.brasario.auctionplatform.core.utils

import android.content.BroadcastReceiver
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun BroadcastReceiver.goAsync(context: CoroutineContext = EmptyCoroutineContext, block: suspend () -> Unit) {
    // Calls the receiver's own goAsync(), because a member function is chosen over this extension.
    val pendingResult = goAsync()

    GlobalScope.launch(
        context = context,
        block = {
            try {
                block()
            } finally {
                // In finally, so the broadcast is finished even when block throws or is cancelled.
                pendingResult.finish()
            }
        }
    )
}
