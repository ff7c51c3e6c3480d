/*
 * Shared type-0 "app" event in Achievements: action ClickOnCloseSpinTheWheelModal, with the
 * spin-the-wheel modal label.
 */
package app.analytics;

public final class SpinWheelCloseClickEvent extends AnalyticsEvent {
    public static final SpinWheelCloseClickEvent INSTANCE = new SpinWheelCloseClickEvent(0, "ClickOnCloseSpinTheWheelModal", "ClickOnYouCanSpinTheWheelModal");

    public SpinWheelCloseClickEvent(int type, String action, String label) {
        super(type, action, label);
    }
}
