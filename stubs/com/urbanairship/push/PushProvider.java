// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.push;

/** A source of push tokens; its platform is 1 for amazon and 2 for android. */
public interface PushProvider {
    int getPlatform();
}
