package databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brasario.components.ui.host.NestedScrollableHost;

/**
 * View binding of res/layout/item_image_collection.xml: a horizontal list of images inside a host
 * that keeps horizontal swipes from the enclosing list.
 */
public final class ImageCollectionBinding implements ViewBinding {
    private final NestedScrollableHost rootView;
    public final RecyclerView recyclerView;

    public ImageCollectionBinding(NestedScrollableHost rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public NestedScrollableHost getRoot() {
        return rootView;
    }
}
