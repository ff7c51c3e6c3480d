/*
 * Shared type-2 event: named click, category FeaturePromo, label CategoryMenu.
 */
package app.analytics;

public final class CategoryMenuEvent extends AnalyticsEvent {
    public static final CategoryMenuEvent INSTANCE = new CategoryMenuEvent("CategoryMenu", 2);

    public CategoryMenuEvent(String value, int type) {
        super(value, type);
    }
}
