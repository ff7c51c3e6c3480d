package app.assets;

import android.graphics.Bitmap;

/**
 * An image an animation draws, by the key the image loader keeps it under; its bitmap is set once loaded.
 */
public final class ImageAsset {
    public Bitmap bitmap;
}
