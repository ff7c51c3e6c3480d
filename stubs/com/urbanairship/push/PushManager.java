// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.push;

import com.urbanairship.channel.f_2;

/** Push settings: whether user notifications are on and whether push is delivered in the background. */
public class PushManager {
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
}
