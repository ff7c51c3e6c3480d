package databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The data binding runtime as DataBinderMapperImpl uses it: the mapper builds some bindings itself and
 * needs the runtime's mapping of a layout's views into their binding slots, which androidx keeps to
 * ViewDataBinding's subclasses.
 */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    private ViewDataBinding() {
        super(null, null, 0);
    }

    /** The views under root, each at the slot its tag or its id in viewsWithIds gives; root is slot 0. */
    public static Object[] O(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }
}
