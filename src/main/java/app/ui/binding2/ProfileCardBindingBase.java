/*
 * Holds a profile card's avatar image and its top and bottom dividers; ProfileCardBinding supplies
 * them from binding indexes 12, 8 and 1.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

public abstract class ProfileCardBindingBase extends androidx.databinding.ViewDataBinding {
    public final ImageView avatarImage;
    public final View dividerBottom;
    public final View dividerTop;

    public ProfileCardBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, View dividerTop2, View dividerBottom2, ImageView avatarImage2) {
        // The 0 means no observable fields.
        super(_bindingComponent, _root, 0);
        this.dividerTop = dividerTop2;
        this.dividerBottom = dividerBottom2;
        this.avatarImage = avatarImage2;
    }
}
