/*
 * Runnable with two modes that moves a loaded drawable onto its ImageView. Mode 0 checks the
 * request's cancel token, resolves the weak view reference, posts a mode-1 copy to the request's
 * handler and drops the view's entry from the shared view-request map. Mode 1 shows a 200 ms
 * cross-fade from the request's placeholder to the drawable and starts animated images. The mode-1
 * copy is created only by mode 0, so the fade runs on whatever thread owns that handler.
 */
package app.imageloader;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.urbanairship.UALog;

import java.util.WeakHashMap;

public final class ImageApplyTask implements Runnable {
    // 0: hand the drawable over to the main thread, otherwise apply it to the view
    public final int mode;
    public final ImageRequest target;
    public final Drawable drawable;
    public final ImageView view;

    public ImageApplyTask(ImageRequest imageRequest, Drawable drawable, ImageView imageView, int mode) {
        this.mode = mode;
        this.target = imageRequest;
        this.drawable = drawable;
        this.view = imageView;
    }

    @Override
    public void run() {
        ImageRequest imageRequest = this.target;
        ImageView imageView = this.view;
        Drawable drawable = this.drawable;
        switch (this.mode) {
            case 0:
                if (!imageRequest.token.isCancelled()) {
                    ImageView imageView2 = (ImageView) imageRequest.viewRef.get();
                    // The token is checked again after resolving the view, so a cancel that lands
                    // in between still stops the post. A collected view also skips it.
                    if (imageView2 != null && !imageRequest.token.isCancelled()) {
                        imageRequest.handler.post(new ImageApplyTask(imageRequest, drawable, imageView2, 1));
                    }
                    ((WeakHashMap) imageRequest.viewCache.viewRequests).remove(imageView);
                    return;
                }
                // A request already cancelled at entry leaves its map entry untouched.
                return;
            default:
                imageRequest.getClass();
                try {
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{imageRequest.placeholder, drawable});
                    imageView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(200);
                    // AnimatedImageDrawable exists only from API 28, so the version check must
                    // come before the instanceof test and start.
                    if (Build.VERSION.SDK_INT >= 28 && (drawable instanceof AnimatedImageDrawable)) {
                        ((AnimatedImageDrawable) drawable).start();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    UALog.w(e, "ImageRequest failed! Unable to apply drawable.");
                    return;
                }
        }
    }
}
