/*
 * One pre-draw callback shared by three kinds of owner, chosen by mode. For an image request, it
 * waits for the view's next pre-draw pass, then either runs the request or, when the view measured
 * 0 by 0, drops its pending map entry. For a CoordinatorLayout it calls p(0). For a layer holder
 * it closes and clears the layer state's image reader, calls the state's a with its b, unregisters
 * itself and clears drawPending. Every branch returns true, so the frame is never held back.
 */
package app.imageloader;

import android.media.ImageReader;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

import colorspace.LayerHolder;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    // 0: ImageRequest, 1: CoordinatorLayout, otherwise LayerHolder
    public final int mode;
    public final Object owner;

    public PreDrawListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        switch (this.mode) {
            case 0:
                ImageView imageView = (ImageView) ((ImageRequest) this.owner).viewRef.get();
                // When the weak reference has been cleared there is no observer to reach, so the
                // listener is not removed here.
                if (imageView != null) {
                    // Removed before anything else so a registration fires at most once, whichever
                    // branch follows.
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // If the observer is no longer alive, neither branch runs and the map entry
                    // stays.
                    if (imageView.getViewTreeObserver().isAlive()) {
                        // Only a view with both dimensions zero is abandoned. For example, width 0
                        // and height 120 still executes the request.
                        if (imageView.getHeight() == 0 && imageView.getWidth() == 0) {
                            ((WeakHashMap) ((ImageRequest) this.owner).viewCache.viewRequests).remove(imageView);
                        } else {
                            ((ImageRequest) this.owner).execute();
                        }
                    }
                }
                return true;
            case 1:
                ((CoordinatorLayout) this.owner).p(0);
                return true;
            default:
                LayerHolder layerHolder = (LayerHolder) this.owner;
                androidx.compose.ui.graphics.layer.c_2 layerState = layerHolder.layerState;
                ImageReader imageReader = layerState.d;
                // The reader may already be null. It is closed before the field is cleared, so the
                // field never drops an open reader.
                if (imageReader != null) {
                    imageReader.close();
                }
                layerState.d = null;
                layerState.a(layerState.b);
                layerHolder.view.getViewTreeObserver().removeOnPreDrawListener(this);
                layerHolder.drawPending = false;
                return true;
        }
    }
}
