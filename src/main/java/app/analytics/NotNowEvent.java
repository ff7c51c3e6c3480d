/*
 * Shared type-3 click event with action DontEnablePushNow and label EnablePushOverlay. All
 * instances are equal, hash to one constant and print as NotNow.
 */
package app.analytics;

public final class NotNowEvent extends AnalyticsEvent {
    public static final NotNowEvent INSTANCE = new NotNowEvent("DontEnablePushNow", 3);

    public NotNowEvent(String value, int type) {
        super(value, type);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NotNowEvent;
    }

    public int hashCode() {
        return -1360256044;
    }

    public String toString() {
        return "NotNow";
    }
}
