package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import databinding.BindingBase;
import databinding.BindingComponent;
import nl.brasario.auctionplatform.features.brivilio.presentation.BriviLioViewModel;

/**
 * Views are assigned in parameter order. Swapping two arguments of the same type, such as any of
 * the five buttons, compiles but stores the wrong view in the field.
 */
public abstract class BriviLioBinding extends BindingBase {

    /**
     * Plain field. Assigning it sets no dirty flag and requests no rebind here.
     */
    public BriviLioViewModel mViewModel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageButton closeButton;
    public final LinearLayout container;
    public final SwitchCompat switchView;
    public final TextView priceView;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView labelView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Group group;
    public final Button tertiaryButton;
    public final Button quaternaryButton;
    public final TextView infoView;
    public final Button actionButton;

    public BriviLioBinding(BindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, ImageButton closeButton, LinearLayout container, SwitchCompat switchView, TextView priceView, ConstraintLayout rootLayout, ImageView iconView, TextView labelView, Button primaryButton, Button secondaryButton, Group group, Button tertiaryButton, Button quaternaryButton, TextView infoView, Button actionButton) {
        // One observable slot is reserved for subclasses.
        super(1, root, bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.closeButton = closeButton;
        this.container = container;
        this.switchView = switchView;
        this.priceView = priceView;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelView = labelView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.group = group;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
        this.infoView = infoView;
        this.actionButton = actionButton;
    }

}
