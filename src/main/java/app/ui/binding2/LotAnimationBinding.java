package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import nl.brasario.auctionplatform.R;

/**
 * Base of the medal card (item_medal): the medal's Lottie animation with its title, description
 * and the count of times it was earned. LottieCardBinding maps the views and handles rebinding.
 */
public abstract class LotAnimationBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final TextView descriptionView;
    public final TextView countView;
    public final TextView titleView;

    protected LotAnimationBinding(DataBindingComponent bindingComponent, View root, LottieAnimationView animationView,
            TextView descriptionView, TextView countView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.animationView = animationView;
        this.descriptionView = descriptionView;
        this.countView = countView;
        this.titleView = titleView;
    }

    /** Binds an inflated item_medal view; the view must carry that layout's tag. */
    public static LotAnimationBinding bind(View view) {
        return (LotAnimationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_medal);
    }
}
