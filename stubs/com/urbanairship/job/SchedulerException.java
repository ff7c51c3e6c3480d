// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.job;

/** A job that could not be scheduled. */
public class SchedulerException extends Exception {
    public SchedulerException(String message) {
        super(message);
    }

    public SchedulerException(String message, Throwable cause) {
        super(message, cause);
    }
}
