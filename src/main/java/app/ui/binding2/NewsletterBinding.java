/*
 * Declares the five newsletter switches and the slot for the view model that a subclass fills. A
 * subclass must implement setViewModel. getViewModel returns mViewModel, which stays null until a
 * subclass assigns it.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.features.profile.sections.newsletter.presentation.NewsletterViewModel;

/**
 * Base of the newsletter settings binding: one switch per newsletter subscription and the view
 * model whose subscriptions they show.
 */
public abstract class NewsletterBinding extends ViewDataBinding {
    public final SwitchCompat dailySwitch;
    public final SwitchCompat overbidSwitch;
    public final SwitchCompat periodicSwitch;
    public final SwitchCompat surveySwitch;
    public final SwitchCompat weeklySwitch;
    /**
     * Protected so the implementing subclass can assign it in setViewModel; this base class never
     * writes it.
     */
    protected NewsletterViewModel mViewModel;

    public NewsletterBinding(DataBindingComponent bindingComponent, View root, SwitchCompat dailySwitch,
            SwitchCompat overbidSwitch, SwitchCompat periodicSwitch, SwitchCompat surveySwitch,
            SwitchCompat weeklySwitch) {
        // One observed field: the view model's subscriptions.
        super(bindingComponent, root, 1);
        this.dailySwitch = dailySwitch;
        this.overbidSwitch = overbidSwitch;
        this.periodicSwitch = periodicSwitch;
        this.surveySwitch = surveySwitch;
        this.weeklySwitch = weeklySwitch;
    }

    public NewsletterViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(NewsletterViewModel viewModel);
}
