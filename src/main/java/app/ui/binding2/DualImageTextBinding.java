/*
 * Declares the data-binding base for a section header with two image and text pairs. bind() asks
 * ViewDataBinding to bind an existing view against the item_section_header layout with the default
 * component, and casts the result to this type.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

public abstract class DualImageTextBinding extends ViewDataBinding {
    
    
    public DualImageTextBinding(final DataBindingComponent component,final View root,final ImageView imageOne,final TextView textOne,final ImageView imageTwo,final TextView textTwo) {
        // A local field count of 0 means this binding observes no values.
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

    /** Binds an inflated item_section_header view; the view must carry that layout's tag. */
    public static DualImageTextBinding bind(View view) {
        // The cast assumes the binding produced for that layout is of this type.
        return (DualImageTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_section_header);
    }

    static {
        DEFAULT_FLAG = 0;
    }
    
}
