/*
 * Derives an autofill id for a virtual child of a view through the content capture session given
 * at construction, which is kept in the field named view. Below API level 29 createAutofillId
 * returns null; otherwise it pairs the view's own autofill id with the caller's virtual id.
 */
package app.autofill;

import app.viewutil.ViewHelpers;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Objects;

public final class AutofillIdHolder {
    public final Object view;
    public final View contentView;

    public AutofillIdHolder(ContentCaptureSession contentCaptureSession, View view) {
        this.view = contentCaptureSession;
        this.contentView = view;
    }

    public final AutofillId createAutofillId(long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.view;
            AllowedEventNames allowedEventNames = ViewHelpers.getAutofillId(this.contentView);
            // Throws if ViewHelpers gives no wrapper for the content view.
            Objects.requireNonNull(allowedEventNames);
            return AddressViewModel.newAutofillId(contentCaptureSession, (AutofillId) allowedEventNames.value, virtualId);
        }
        return null;
    }
}
