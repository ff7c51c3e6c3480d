package app.autofill;

import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

/** Content capture calls of API 29 and later. */
public final class AddressViewModel {
    private AddressViewModel() {
    }

    /** The autofill id of a virtual child under the given parent id, made by the session. */
    public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId parentId, long virtualId) {
        return session.newAutofillId(parentId, virtualId);
    }
}
