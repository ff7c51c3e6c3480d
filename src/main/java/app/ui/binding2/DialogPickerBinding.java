/*
 * Holds a picker dialog's cancel and confirm buttons, its icon and its item list, each stored as
 * passed to the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogPickerBinding extends androidx.databinding.ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;
    public final ImageView iconImage;
    public final RecyclerView itemsRecycler;

    public DialogPickerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Button cancelButton2, Button confirmButton2, ImageView iconImage2, RecyclerView itemsRecycler2) {
        // The 0 means no observable fields are registered, so no LiveData change triggers a rebind
        // here.
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton2;
        this.confirmButton = confirmButton2;
        this.iconImage = iconImage2;
        this.itemsRecycler = itemsRecycler2;
    }
}
