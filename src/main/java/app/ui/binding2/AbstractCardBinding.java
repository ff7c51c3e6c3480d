package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the text banner card (item_text_banner): the card, its text and an image on either
 * side of the text. CardViewBinding handles rebinding.
 */
public abstract class AbstractCardBinding extends ViewDataBinding {
    public final CardView cardView;
    public final TextView textView;
    public final ImageView startImage;
    public final ImageView endImage;

    protected AbstractCardBinding(DataBindingComponent bindingComponent, View root, CardView cardView, TextView textView,
            ImageView startImage, ImageView endImage) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.textView = textView;
        this.startImage = startImage;
        this.endImage = endImage;
    }
}
