/*
 * Android LruCache whose entry weight depends on mode: a CachedDrawable's long size or an
 * ImageCacheEntry's byteCount. maxSize is counted in those same units.
 */
package app.imageloader;

import android.util.LruCache;

import cache.ImageCacheEntry;

public final class ImageLruCache extends LruCache {
    // 0: values are CachedDrawable, otherwise ImageCacheEntry
    public final int mode;

    public ImageLruCache(int maxSize, int mode) {
        super(maxSize);
        this.mode = mode;
    }

    @Override
    public int sizeOf(Object key, Object value) {
        switch (this.mode) {
            case 0:
                CachedDrawable cachedDrawable = (CachedDrawable) value;
                // sizeOf must return an int, so larger sizes are clamped, e.g. 3,000,000,000
                // counts as 2,147,483,647.
                if (cachedDrawable.size > Integer.MAX_VALUE) {
                    return Integer.MAX_VALUE;
                }
                return (int) cachedDrawable.size;
            default:
                return ((ImageCacheEntry) value).byteCount;
        }
    }
}
