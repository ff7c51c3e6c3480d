// Stand-in for the unserved Firebase A/B Testing SDK (firebase-abt): only what the project uses.
package com.google.firebase.abt.component;

import android.content.Context;
import com.google.firebase.components.ComponentContainer;

/** Registers the A/B testing component with Firebase. */
public class AbtRegistrar {

    /** The component factory: an A/B testing component for the container's app context. */
    public static Object a(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class));
    }
}
