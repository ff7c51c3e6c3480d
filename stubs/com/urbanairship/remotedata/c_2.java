// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.remotedata;

import com.urbanairship.UALog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Remote data: refreshes are requested with {@link #i()}; {@link #l()} marks what was fetched as
 * out of date, so the next refresh is not skipped. There is no server to fetch from here.
 */
public class c_2 implements app.executor.PushTarget {
    private final AtomicInteger refreshRequests = new AtomicInteger();
    private volatile boolean upToDate;

    public void i() {
        int count = refreshRequests.incrementAndGet();
        UALog.v("Remote data refresh requested (%s so far, up to date: %s)", count, upToDate);
    }

    public void l() {
        upToDate = false;
    }
}
