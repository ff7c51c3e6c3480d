/*
 * Shared type-0 "app" event in Achievements, using ClickonKnowMore as both action and label.
 */
package app.analytics;

public final class KnowMoreClickEvent extends AnalyticsEvent {
    public static final KnowMoreClickEvent INSTANCE = new KnowMoreClickEvent(0, "ClickonKnowMore", "ClickonKnowMore");

    public KnowMoreClickEvent(int type, String action, String label) {
        super(type, action, label);
    }
}
