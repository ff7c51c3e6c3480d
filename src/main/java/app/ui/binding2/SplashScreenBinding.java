package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import P1.c_2;
import P1.i_2;

/**
 * Base for the splash layout. Holds the motion container, two included button bindings and the
 * routing view model.
 */
public abstract class SplashScreenBinding extends i_2 {

    public SplashScreenBinding(final c_2 component, final View root, final MotionLayout container, final ItemDetailBinding buttonOne, final ItemDetailBinding buttonTwo) {
        // The local field count is 2, so subclasses handle ids 0 and 1 in Q.
        super(2, root, component);
        this.container = container;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
    }

    public nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingViewModel viewModel;
    public final MotionLayout container;
    public final ItemDetailBinding buttonOne;
    public final ItemDetailBinding buttonTwo;

}
