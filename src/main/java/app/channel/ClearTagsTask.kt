/*
 * When feature 32 is off, clears the stored tags and the pending audience updates, each under its
 * own lock; in every case it then calls h(2) on the channel.
 */
package app.channel

import com.urbanairship.channel.f_2
import app.executor.LockedTask
import app.executor.PreferenceDataStore
import kotlin.concurrent.withLock

class ClearTagsTask(val channel: f_2, val dataStore: PreferenceDataStore) : LockedTask {
    override fun run() {
        if (!channel.f.isEnabled(32)) {
            channel.n.withLock { dataStore.remove("com.urbanairship.push.TAGS") }

            val updates = channel.h
            updates.d.withLock { updates.a.remove("com.urbanairship.channel.PENDING_AUDIENCE_UPDATES") }
        }

        channel.h(2)
    }
}
