/*
 * Shared type-0 "app" event in Achievements: action ClickOnSpinNow, label
 * ClickOnYouCanSpinTheWheelModal.
 */
package app.analytics;

public final class SpinNowClickEvent extends AnalyticsEvent {
    public static final SpinNowClickEvent INSTANCE = new SpinNowClickEvent(0, "ClickOnSpinNow", "ClickOnYouCanSpinTheWheelModal");

    public SpinNowClickEvent(int type, String action, String label) {
        super(type, action, label);
    }
}
