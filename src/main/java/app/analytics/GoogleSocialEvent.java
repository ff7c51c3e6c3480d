/*
 * Shared type-5 event: category Registration, action Social, provider string as the label.
 */
package app.analytics;

public final class GoogleSocialEvent extends AnalyticsEvent {
    public static final GoogleSocialEvent INSTANCE = new GoogleSocialEvent("google", 5);

    public GoogleSocialEvent(String value, int type) {
        super(value, type);
    }
}
