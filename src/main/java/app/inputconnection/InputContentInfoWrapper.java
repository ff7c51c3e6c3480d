/*
 * Adapts the platform InputContentInfo to InputContentInfoCompat by delegating every call to one
 * wrapped instance. That instance is either an existing object, which is cast, or a new
 * InputContentInfo built from a content URI, a description and a link URI.
 */
package app.inputconnection;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoCompat {
    public final InputContentInfo contentInfo;

    /**
     * Throws ClassCastException when the argument is not an InputContentInfo; a null argument
     * passes the cast and fails only on first use.
     */
    public InputContentInfoWrapper(Object contentUri) {
        this.contentInfo = (InputContentInfo) contentUri;
    }

    @Override // app.inputconnection.InputContentInfoCompat
    public final Object getContentInfo() {
        return this.contentInfo;
    }

    @Override // app.inputconnection.InputContentInfoCompat
    public final Uri getContentUri() {
        return this.contentInfo.getContentUri();
    }

    @Override // app.inputconnection.InputContentInfoCompat
    public final ClipDescription getDescription() {
        return this.contentInfo.getDescription();
    }

    @Override // app.inputconnection.InputContentInfoCompat
    public final void requestPermission() {
        this.contentInfo.requestPermission();
    }

    @Override // app.inputconnection.InputContentInfoCompat
    public final Uri getLinkUri() {
        return this.contentInfo.getLinkUri();
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentInfo = new InputContentInfo(contentUri, description, linkUri);
    }
}
