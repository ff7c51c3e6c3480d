/*
 * Describes committed rich input content and lets callers request permission for it.
 */
package app.inputconnection;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoCompat {
    Object getContentInfo();

    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();
}
