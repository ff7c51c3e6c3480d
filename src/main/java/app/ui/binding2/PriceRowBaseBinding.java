package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import databinding.BindingBase;
import databinding.BindingComponent;

public abstract class PriceRowBaseBinding extends BindingBase {

    public final FrameLayout container;
    public final Space bottomSpacer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView detailView;
    public final Space topSpacer;

    /**
     * Parameter order differs from field order: topSpacer comes third, before the four text views,
     * and callers must pass views in this order. Zero observable slots.
     */
    public PriceRowBaseBinding(BindingComponent bindingComponent, View root, FrameLayout container, Space bottomSpacer, Space topSpacer, TextView titleView, TextView subtitleView, TextView valueView, TextView detailView) {
        super(0, root, bindingComponent);
        this.container = container;
        this.bottomSpacer = bottomSpacer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.detailView = detailView;
        this.topSpacer = topSpacer;
    }

}
