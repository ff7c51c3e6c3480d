// Stand-in for the unserved Firebase A/B Testing SDK (firebase-abt): only what the project uses.
package com.google.firebase.abt.component;

import android.content.Context;

/** The A/B testing component of a Firebase app. The stand-in has no experiments. */
public class AbtComponent {

    private final Context appContext;

    AbtComponent(Context appContext) {
        this.appContext = appContext;
    }
}
