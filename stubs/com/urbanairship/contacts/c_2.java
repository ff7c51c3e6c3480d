// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.contacts;

/** The contact: its manager {@link #h} and its id {@link #i}. */
public class c_2 {
    public final d_2 h;
    public final String i;

    public c_2(d_2 manager) {
        this.h = manager;
        this.i = manager.c;
    }
}
