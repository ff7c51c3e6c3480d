// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners told once about a change: {@link #c} holds them, {@link #d} is set once they were told. */
public class b_2 {
    public final List<Object> c = new CopyOnWriteArrayList<>();
    public volatile boolean d;
}
