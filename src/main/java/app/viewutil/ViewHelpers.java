package app.viewutil;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;

import app.autofill.AllowedEventNames;

/** Helpers over a view's platform properties. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** The view's autofill id, wrapped; null before API 26, where views have none, or when the view has none. */
    public static AllowedEventNames getAutofillId(View view) {
        if (Build.VERSION.SDK_INT < 26) {
            return null;
        }
        AutofillId id = view.getAutofillId();
        return id == null ? null : new AllowedEventNames(id);
    }
}
