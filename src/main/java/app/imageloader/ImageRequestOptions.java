/*
 * Holds a request key, a target width and height, and a mutable hit count. The copy constructor
 * duplicates all four fields. The key-only constructor leaves width and height at -1 and hits at
 * 0.
 */
package app.imageloader;

public final class ImageRequestOptions {

    public final String key;
    public final int width;
    public final int height;

    public int hits;

    public ImageRequestOptions(ImageRequestOptions imageRequestOptions) {
        this.key = imageRequestOptions.key;
        this.hits = imageRequestOptions.hits;
        this.width = imageRequestOptions.width;
        this.height = imageRequestOptions.height;
    }

    public ImageRequestOptions(String key) {
        this.width = -1;
        this.height = -1;
        this.key = key;
    }
}
