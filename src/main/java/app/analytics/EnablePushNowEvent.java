/*
 * Shared type-3 click event with action EnablePushNow and label EnablePushOverlay. All instances
 * are equal and share one constant hash, and toString gives a fixed text.
 */
package app.analytics;

public final class EnablePushNowEvent extends AnalyticsEvent {
    public static final EnablePushNowEvent INSTANCE = new EnablePushNowEvent("EnablePushNow", 3);

    public EnablePushNowEvent(String value, int type) {
        super(value, type);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof EnablePushNowEvent;
    }

    public int hashCode() {
        return -347269793;
    }

    public String toString() {
        return "EnableNotification";
    }
}
