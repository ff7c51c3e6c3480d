package app.autofill;

/** A view's autofill id (an android.view.autofill.AutofillId), held as Object so the class loads before API 26. */
public final class AllowedEventNames {
    public final Object value;

    public AllowedEventNames(Object value) {
        this.value = value;
    }
}
