package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with two image-and-text pairs. Zero local fields, so nothing is observed.
 */
public abstract class DualImageTextBinding extends ViewDataBinding {
    
    
    public DualImageTextBinding(final DataBindingComponent component,final View root,final ImageView imageOne,final TextView textOne,final ImageView imageTwo,final TextView textTwo) {
        super(component, root, 0);
        this.imageOne = imageOne;
        this.textOne = textOne;
        this.imageTwo = imageTwo;
        this.textTwo = textTwo;
    }
    
    public final ImageView imageOne;
    public final TextView textOne;
    public final ImageView imageTwo;
    public final TextView textTwo;
    
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
    
}
