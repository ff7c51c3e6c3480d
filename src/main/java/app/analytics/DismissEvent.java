/*
 * Shared type-3 click event with action Dismiss and label EnablePushOverlay. Every instance counts
 * as equal, hashes to one constant to match and prints as Dismiss.
 */
package app.analytics;

public final class DismissEvent extends AnalyticsEvent {
    public static final DismissEvent INSTANCE = new DismissEvent("Dismiss", 3);

    public DismissEvent(String value, int type) {
        super(value, type);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DismissEvent;
    }

    public int hashCode() {
        return 324852697;
    }

    public String toString() {
        return "Dismiss";
    }
}
