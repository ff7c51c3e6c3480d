/*
 * Keeps a set of pending entries, and before dispatching confirms it is running on the main
 * thread, caching that thread in TimeUtils.mainThread.
 */
package app.viewmodel;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadQueue {
    public final HashSet pending;

    public MainThreadQueue() {
        this.pending = new HashSet();
    }

    /**
     * Must be called on the main thread.
     */
    public final void dispatchPending() {
        // The main thread is looked up only on first use and then reused on later calls.
        if (app.threading.TimeUtils.mainThread == null) {
            app.threading.TimeUtils.mainThread = Looper.getMainLooper().getThread();
        }
        // Any other thread gets IllegalStateException before the set is touched.
        if (Thread.currentThread() != app.threading.TimeUtils.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it = this.pending.iterator();
        if (it.hasNext()) {
            com.google.android.gms.maps.model.a_2.t(it.next());
            throw null;
        }
    }
}
