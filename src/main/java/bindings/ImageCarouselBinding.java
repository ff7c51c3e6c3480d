package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;
import nl.brasario.auctionplatform.features.imagecarousel.presentation.ZoomageView;

/**
 * Binding of item_image_carousel, one page of the image carousel: the zoomable image is the root.
 * The layout declares no variables; the carousel item loads the image into it.
 */
public final class ImageCarouselBinding extends ViewDataBinding {
    public long mDirtyFlags;
    public final ZoomageView zoomageView;

    public ImageCarouselBinding(DataBindingComponent bindingComponent, View root, ZoomageView zoomageView) {
        super(bindingComponent, root, 0);
        this.zoomageView = zoomageView;
    }

    /**
     * Binds an item_image_carousel view; the mapper builds the binding and tags the root with it.
     */
    public static ImageCarouselBinding bind(View view) {
        return (ImageCarouselBinding) ViewDataBinding.bind(null, view, R.layout.item_image_carousel);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so no id is taken.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so executing only clears the pending flag.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
