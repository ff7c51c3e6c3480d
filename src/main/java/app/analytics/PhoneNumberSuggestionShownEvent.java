/*
 * Shared type-4 "app" event in Registration, using PhoneNumberSuggestionShown as both action and
 * label.
 */
package app.analytics;

public final class PhoneNumberSuggestionShownEvent extends AnalyticsEvent {
    public static final PhoneNumberSuggestionShownEvent INSTANCE = new PhoneNumberSuggestionShownEvent(4, "PhoneNumberSuggestionShown", "PhoneNumberSuggestionShown");

    public PhoneNumberSuggestionShownEvent(int type, String action, String label) {
        super(type, action, label);
    }
}
