// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.contacts;

import com.urbanairship.UALog;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** The contact manager: knows the contact id {@link #c} and queues contact updates. */
public class d_2 {
    public final String c;
    private final AtomicInteger updateRequests = new AtomicInteger();

    public d_2() {
        this.c = UUID.randomUUID().toString();
    }

    /** Queues a contact update with the given conflict strategy. */
    public void h(int conflictStrategy) {
        int count = updateRequests.incrementAndGet();
        UALog.v("Contact update queued (strategy %s, %s so far)", conflictStrategy, count);
    }
}
