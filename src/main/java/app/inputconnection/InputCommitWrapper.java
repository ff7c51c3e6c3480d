/*
 * Lets a CallbackAdapter see rich content committed by a keyboard before the wrapped connection
 * does. The call reaches the wrapped connection only when the adapter declines it. Passing false
 * to super makes the target fixed at construction.
 */
package app.inputconnection;

import app.flow.CallbackAdapter;
import app.holder.TypedHolder;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * Wrapper for InputConnection to handle input content commit.
 */
public final class InputCommitWrapper extends InputConnectionWrapper {
    public final CallbackAdapter commitHandler;

    public InputCommitWrapper(InputConnection connection, CallbackAdapter handler) {
        super(connection, false);
        this.commitHandler = handler;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        // On API 25 and up, a non-null InputContentInfo is wrapped in a TypedHolder; otherwise the
        // handler receives null and must accept that.
        TypedHolder holder = inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? new TypedHolder(19, new InputContentInfoWrapper(inputContentInfo)) : null;
        // A true result means the adapter consumed the content, so the wrapped connection never
        // sees it.
        if (commitHandler.commitInputContent(holder, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
