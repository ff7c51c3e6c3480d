/*
 * Shows a NewsletterSubscriptions value from the view model as five switch states. The constructor
 * finds the views, clears their tags and calls invalidateAll(). setViewModel and LiveData changes
 * reported through onFieldChange set dirty bits and request a rebind. executeBindings() then
 * re-reads the subscriptions LiveData, re-registers its observer and checks or unchecks all five
 * switches at once. Binding is one-way: nothing here writes switch changes back to the view model.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.brasario.models.user.profile.NewsletterSubscriptions;

import nl.brasario.auctionplatform.features.profile.sections.newsletter.presentation.NewsletterViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class NewsletterSubscriptionsBinding extends NewsletterBinding {
    public static final SparseIntArray sViewsWithIds;
    // One bit per observed field; bit 4 forces a full rebind.
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only index 6 is mapped here. Indexes 0 to 5 are cast directly in the constructor, and
        // all of them stay below the 7 passed to mapBindings.
        sparseIntArray.put(2131428535, 6);
    }

    public NewsletterSubscriptionsBinding(View root) {
        // The 7 is the size of the array mapBindings fills, covering indexes 0 to 6.
        this(null, root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private NewsletterSubscriptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SwitchCompat) bindings[3], (SwitchCompat) bindings[1], (SwitchCompat) bindings[5], (SwitchCompat) bindings[4], (SwitchCompat) bindings[2]);
        // Clears the tags mapBindings used to find the bound views and the root.
        this.dailySwitch.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.overbidSwitch.setTag(null);
        this.periodicSwitch.setTag(null);
        this.surveySwitch.setTag(null);
        this.weeklySwitch.setTag(null);
        setRootTag(root);
        // Sets flag 4 so the first pass runs even before a view model is set, which leaves every
        // switch unchecked.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        boolean weekly;
        boolean overbid;
        boolean periodic;
        boolean daily;
        boolean survey;
        // Reading and zeroing the flags under the lock keeps any bit that onFieldChange sets during this pass
        // for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so the whole pass uses one view model; a null one leaves all five switches
        // unchecked.
        NewsletterViewModel newsletterViewModel = this.mViewModel;
        // Mask 7 is 1 | 2 | 4. onFieldChange sets value 1 when subscriptions changes and invalidateAll sets value 4. The
        // initial -1 also passes.
        if ((dirty & 7) != 0) {
            androidx.lifecycle.LiveData subscriptions = newsletterViewModel != null ? newsletterViewModel.subscriptions : null;
            // Local field id 0 is what onFieldChange checks for. Passing null removes the observer
            // from a previous view model's LiveData.
            updateLiveDataRegistration(0, subscriptions);
            NewsletterSubscriptions newsletterSubscriptions = subscriptions != null ? (NewsletterSubscriptions) subscriptions.getValue() : null;
            // A null value unchecks every switch, whether it comes from no view model, no LiveData
            // or no value yet.
            if (newsletterSubscriptions != null) {
                survey = newsletterSubscriptions.getSurvey();
                daily = newsletterSubscriptions.getDaily();
                periodic = newsletterSubscriptions.getPeriodic();
                overbid = newsletterSubscriptions.getOverbid();
                weekly = newsletterSubscriptions.getWeekly();
            } else {
                daily = false;
                periodic = false;
                overbid = false;
                weekly = false;
                survey = false;
            }
        } else {
            weekly = false;
            overbid = false;
            periodic = false;
            daily = false;
            survey = false;
        }
        if ((dirty & 7) != 0) {
            // The library adapter calls setChecked only when the state differs, so unchanged
            // switches do not fire their listeners again.
            CompoundButtonBindingAdapter.setChecked(this.dailySwitch, daily);
            CompoundButtonBindingAdapter.setChecked(this.overbidSwitch, overbid);
            CompoundButtonBindingAdapter.setChecked(this.periodicSwitch, periodic);
            CompoundButtonBindingAdapter.setChecked(this.surveySwitch, survey);
            CompoundButtonBindingAdapter.setChecked(this.weeklySwitch, weekly);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Shows the new view model's subscriptions on the next rebind.
     */
    @Override
    public final void setViewModel(NewsletterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 passes mask 7, so the next pass moves the observer to the new view model's
            // LiveData.
            this.dirtyFlags |= 2;
        }
        requestRebind();
    }

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 4 alone passes mask 7.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only registration, made in executeBindings().
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.LiveData subscriptions = (androidx.lifecycle.LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Returning true makes the base class request a rebind, where bit 1 passes mask 7.
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
