/*
 * Shared type-4 "app" event in Registration, using PhoneNumberSuggestionUsed as both action and
 * label.
 */
package app.analytics;

public final class PhoneNumberSuggestionUsedEvent extends AnalyticsEvent {
    public static final PhoneNumberSuggestionUsedEvent INSTANCE = new PhoneNumberSuggestionUsedEvent(4, "PhoneNumberSuggestionUsed", "PhoneNumberSuggestionUsed");

    public PhoneNumberSuggestionUsedEvent(int type, String action, String label) {
        super(type, action, label);
    }
}
