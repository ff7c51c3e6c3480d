/*
 * Wraps an inflated item_address_map view whose root is the address map component, so no child
 * lookups are needed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasario.components.ui.addressmap.AddressMapComponent;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/item_address_map.xml, whose root is the address map component itself.
 */
public final class AddressMapItemBinding implements ViewBinding {
    private final AddressMapComponent rootView;
    public final AddressMapComponent component;

    private AddressMapItemBinding(AddressMapComponent rootView) {
        this.rootView = rootView;
        // component and rootView are the same object; either name reaches the one map view.
        this.component = rootView;
    }

    @Override
    public AddressMapComponent getRoot() {
        return rootView;
    }

    public static AddressMapItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and then added by hand, so bind receives the component
        // itself. With attach set to true, the inflater would return parent instead, which this
        // cast does not accept. parent still supplies the layout params.
        AddressMapComponent root =
                (AddressMapComponent) inflater.inflate(R.layout.item_address_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddressMapItemBinding bind(AddressMapComponent view) {
        return new AddressMapItemBinding(view);
    }
}
