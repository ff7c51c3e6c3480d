// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.push;

import com.urbanairship.channel.f_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Push settings: whether user notifications are on and whether push is delivered in the background; and the
 * listeners of Airship's own components (the message center, remote data), which hear each push handed in.
 */
public class PushManager {
    /** Told each push that arrives. */
    public interface PushListener {
        void onPushReceived(PushMessage message);
    }

    private final List<PushListener> internalPushListeners = new CopyOnWriteArrayList<>();

    /** Whether push is delivered while the app is in the background. */
    public volatile boolean e = true;
    volatile boolean userNotificationsEnabled;
    /** The channel whose opt-in follows the user notification setting. */
    public f_2 channel;

    /** Turns user notifications on or off; the channel's opt-in follows and a channel update is queued. */
    public void q(boolean enabled) {
        userNotificationsEnabled = enabled;
        f_2 ch = channel;
        if (ch != null) {
            ch.p = enabled && e;
            ch.h(2);
        }
    }

    /** Adds a listener of an Airship component. */
    public void addInternalPushListener(PushListener listener) {
        internalPushListeners.add(listener);
    }

    /** A push as the push transport hands it in (there is none here, so whoever delivers one calls this). */
    public void onPushReceived(PushMessage message) {
        for (PushListener listener : internalPushListeners) {
            listener.onPushReceived(message);
        }
    }
}
