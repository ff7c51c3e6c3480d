/*
 * Shared type-2 click event in FeaturePromo with the label SearchScreen.
 */
package app.analytics;

public final class SearchScreenEvent extends AnalyticsEvent {
    public static final SearchScreenEvent INSTANCE = new SearchScreenEvent("SearchScreen", 2);

    public SearchScreenEvent(String value, int type) {
        super(value, type);
    }
}
