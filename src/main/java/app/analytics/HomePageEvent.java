/*
 * Shared type-2 click event in FeaturePromo with the label HomePage.
 */
package app.analytics;

public final class HomePageEvent extends AnalyticsEvent {
    public static final HomePageEvent INSTANCE = new HomePageEvent("HomePage", 2);

    public HomePageEvent(String value, int type) {
        super(value, type);
    }
}
