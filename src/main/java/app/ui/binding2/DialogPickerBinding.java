package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogPickerBinding extends P1.i_2 {
    public final Button cancelButton;
    public final Button confirmButton;
    public final ImageView iconImage;
    public final RecyclerView itemsRecycler;

    /**
     * Both buttons share the Button type, so swapping cancelButton2 and confirmButton2 at a call
     * site still compiles.
     */
    public DialogPickerBinding(P1.c_2 _bindingComponent, View _root, Button cancelButton2, Button confirmButton2, ImageView iconImage2, RecyclerView itemsRecycler2) {
        super(0, _root, _bindingComponent);
        this.cancelButton = cancelButton2;
        this.confirmButton = confirmButton2;
        this.iconImage = iconImage2;
        this.itemsRecycler = itemsRecycler2;
    }
}
