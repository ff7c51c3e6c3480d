package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

/**
 * Keeps only the two dividers and the avatar. ProfileCardBinding takes them from indexes 12, 8 and
 * 1.
 */
public abstract class ProfileCardBindingBase extends P1.i_2 {
    public final ImageView avatarImage;
    public final View dividerBottom;
    public final View dividerTop;

    public ProfileCardBindingBase(P1.c_2 _bindingComponent, View _root, View dividerTop2, View dividerBottom2, ImageView avatarImage2) {
        super(0, _root, _bindingComponent);
        this.dividerTop = dividerTop2;
        this.dividerBottom = dividerBottom2;
        this.avatarImage = avatarImage2;
    }
}
