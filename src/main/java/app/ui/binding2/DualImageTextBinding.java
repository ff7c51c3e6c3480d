package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import P1.c_2;
import P1.i_2;

/**
 * Base for a layout with two image-and-text pairs. Zero local fields, so nothing is observed.
 */
public abstract class DualImageTextBinding extends i_2 {
    
    
    public DualImageTextBinding(final c_2 component,final View root,final ImageView imageOne,final TextView textOne,final ImageView imageTwo,final TextView textTwo) {
        super(0, root,component);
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
