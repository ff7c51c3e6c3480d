/*
 * Declares the data-binding base for a screen built on a MotionLayout container with two included
 * button bindings. It stores the container and both child bindings, and it leaves a mutable view
 * model field that subclasses read when handling clicks.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SplashScreenBinding extends ViewDataBinding {

    public SplashScreenBinding(final DataBindingComponent component, final View root, final MotionLayout container, final ItemDetailBinding buttonOne, final ItemDetailBinding buttonTwo) {
        // The local field count is 2, so subclasses handle ids 0 and 1 in onFieldChange.
        super(component, root, 2);
        this.container = container;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
    }

    /**
     * This field is public and not final, and it is null until assigned.
     * LanguageRegionBinding.onClick checks for null before using it.
     */
    public nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingViewModel viewModel;
    public final MotionLayout container;
    /**
     * buttonOne and buttonTwo are child bindings of included layouts, not views.
     */
    public final ItemDetailBinding buttonOne;
    public final ItemDetailBinding buttonTwo;

}
