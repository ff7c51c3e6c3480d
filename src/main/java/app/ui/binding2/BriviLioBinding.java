/*
 * Abstract data binding that holds sixteen views and one observable slot for a BriviLioViewModel
 * layout, with no view logic of its own. Subclasses supply setViewModel; getViewModel only returns
 * whatever mViewModel holds.
 */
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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.features.brivilio.presentation.BriviLioViewModel;

public abstract class BriviLioBinding extends ViewDataBinding {

    /**
     * Plain field. Assigning it sets no dirty flag and requests no rebind here; setViewModel does.
     */
    public BriviLioViewModel mViewModel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageButton closeButton;
    public final LinearLayout container;
    public final SwitchCompat switchView;
    public final TextView surchargeHtmlText;
    public final ConstraintLayout paymentLoading;
    public final ImageView image;
    public final TextView error;
    public final Button paymentButton;
    public final Button myOrdersButton;
    public final Group errorGroup;
    public final Button tertiaryButton;
    public final Button settings;
    public final TextView information;
    public final Button verifyPhone;

    /**
     * Passing a count of 1 to the base gives subclasses exactly one observable slot, index 0.
     * Views are stored as given and are never looked up here.
     */
    public BriviLioBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, ImageButton closeButton, LinearLayout container, SwitchCompat switchView, TextView surchargeHtmlText, ConstraintLayout paymentLoading, ImageView image, TextView error, Button paymentButton, Button myOrdersButton, Group errorGroup, Button tertiaryButton, Button settings, TextView information, Button verifyPhone) {
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.closeButton = closeButton;
        this.container = container;
        this.switchView = switchView;
        this.surchargeHtmlText = surchargeHtmlText;
        this.paymentLoading = paymentLoading;
        this.image = image;
        this.error = error;
        this.paymentButton = paymentButton;
        this.myOrdersButton = myOrdersButton;
        this.errorGroup = errorGroup;
        this.tertiaryButton = tertiaryButton;
        this.settings = settings;
        this.information = information;
        this.verifyPhone = verifyPhone;
    }

    /**
     * Null until something assigns mViewModel.
     */
    public BriviLioViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations observe the view model's loading state in the reserved slot.
     */
    public abstract void setViewModel(BriviLioViewModel viewModel);

}
