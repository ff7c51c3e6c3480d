package runnables

import app.holder3.TaggedHolder
import com.google.android.gms.internal.measurement.C1_2

/**
 * Kind 5: moves the entries the holder collected (its secondary map) into its store's map, on the
 * thread the runnable was posted to.
 */
class TaggedRunnable(private val kind: Int, private val holder: TaggedHolder) : Runnable {
    override fun run() {
        if (kind == 5) {
            @Suppress("UNCHECKED_CAST")
            val pending = holder.secondary as HashMap<Any?, Any?>
            (holder.primary as C1_2).c.putAll(pending)
            pending.clear()
        }
    }
}
