// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.util;

/** Wraps the source it is made from, kept in {@link #a}. */
public class a_2 {
    public final Object a;

    public a_2(Object source) {
        this.a = source;
    }
}
