package cache;

import android.graphics.Bitmap;

/**
 * A decoded image in the memory cache; the cache counts it by the bytes its bitmap takes.
 */
public final class ImageCacheEntry {
    public final Bitmap bitmap;
    public final int byteCount;

    public ImageCacheEntry(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.byteCount = bitmap.getAllocationByteCount();
    }
}
