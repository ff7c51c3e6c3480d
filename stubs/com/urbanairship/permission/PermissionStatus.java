// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.permission;

/** The state of a permission. */
public enum PermissionStatus {
    GRANTED,
    DENIED,
    NOT_DETERMINED
}
