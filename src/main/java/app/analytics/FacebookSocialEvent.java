/*
 * Shared type-5 event: category Registration, action Social, with its provider string as the
 * label.
 */
package app.analytics;

public final class FacebookSocialEvent extends AnalyticsEvent {
    public static final FacebookSocialEvent INSTANCE = new FacebookSocialEvent("facebook", 5);

    public FacebookSocialEvent(String value, int type) {
        super(value, type);
    }
}
