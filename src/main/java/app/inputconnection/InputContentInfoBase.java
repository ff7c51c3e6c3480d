package app.inputconnection;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Holds committed input content below API 25, where the platform has no InputContentInfo; there
 * is no platform object and no permission to request.
 */
public final class InputContentInfoBase implements InputContentInfoCompat {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public InputContentInfoBase(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    @Override // app.inputconnection.InputContentInfoCompat
    public final Object getContentInfo() {
        return null;
    }

    @Override // app.inputconnection.InputContentInfoCompat
    public final Uri getContentUri() {
        return this.contentUri;
    }

    @Override // app.inputconnection.InputContentInfoCompat
    public final ClipDescription getDescription() {
        return this.description;
    }

    @Override // app.inputconnection.InputContentInfoCompat
    public final Uri getLinkUri() {
        return this.linkUri;
    }

    @Override // app.inputconnection.InputContentInfoCompat
    public final void requestPermission() {
    }
}
