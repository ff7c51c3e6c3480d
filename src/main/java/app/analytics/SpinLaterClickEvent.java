/*
 * Shared type-0 "app" event in Achievements: action ClickOnSpinLater, label
 * ClickOnYouCanSpinTheWheelModal.
 */
package app.analytics;

public final class SpinLaterClickEvent extends AnalyticsEvent {
    public static final SpinLaterClickEvent INSTANCE = new SpinLaterClickEvent(0, "ClickOnSpinLater", "ClickOnYouCanSpinTheWheelModal");

    public SpinLaterClickEvent(int type, String action, String label) {
        super(type, action, label);
    }
}
