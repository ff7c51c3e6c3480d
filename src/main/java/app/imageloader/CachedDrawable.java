/*
 * Pairs a drawable with its size, which ImageLruCache in mode 0 uses as the entry's weight.
 */
package app.imageloader;

import android.graphics.drawable.Drawable;

public final class CachedDrawable {
    public final Drawable drawable;
    public final long size;

    public CachedDrawable(Drawable drawable, long size) {
        this.drawable = drawable;
        this.size = size;
    }
}
