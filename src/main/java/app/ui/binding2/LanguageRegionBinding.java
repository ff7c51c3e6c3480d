/*
 * Binds the language and region screen. It sets up two included button bindings and two click
 * listeners, then invalidates. A full pass (bit 8) sets each button's title, subtitle and listener
 * from string resources and then runs both includes. A click on either button reaches onClick,
 * which sets the view model's flag to true or false. Invalidation, pending checks and the
 * lifecycle owner are forwarded to both includes.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.ViewDataBinding;
import listener.ClickHandler;
import listener.ClickListener;
import nl.brasario.auctionplatform.R;

public final class LanguageRegionBinding extends SplashScreenBinding implements ClickHandler {

    /**
     * includes describes the included layouts, and indexByViewId maps the plain views, for
     * mapBindings in the constructor.
     */
    public static final IncludedLayouts includes;
    public static final SparseIntArray indexByViewId;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll() replaces it with 8.
     */
    public long dirtyFlags = -1;

    static {
        // There are 6 slots, matching mapBindings(null, root, 6, ...). Slot 0 includes
        // include_language_region_button twice, at slots 1 and 2.
        includes = new IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"include_language_region_button", "include_language_region_button"}, new int[]{1, 2}, new int[]{R.layout.include_language_region_button, R.layout.include_language_region_button});
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.background, 3);
        indexByViewId.put(R.id.title_text, 4);
        indexByViewId.put(R.id.description_text, 5);
    }

    /**
     * listener2 goes to buttonOne and listener1 goes to buttonTwo. onClick treats id 2 as
     * setVavabid(true) and id 1 as setVavabid(false).
     */
    public final ClickListener listener1;
    public final ClickListener listener2;

    public LanguageRegionBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, includes, indexByViewId));
    }

    private LanguageRegionBinding(final View root, final Object[] bindings) {
        // The superclass takes container, buttonOne, buttonTwo in that order, so buttonOne is
        // bindings[2] and buttonTwo is bindings[1].
        super(null, root, (MotionLayout) bindings[0], (ItemDetailBinding) bindings[2], (ItemDetailBinding) bindings[1]);
        final ImageView background = (ImageView) bindings[3];
        final TextView descriptionText = (TextView) bindings[5];
        final TextView titleText = (TextView) bindings[4];
        // This clears the layout tag that mapBindings read, and setRootTag then ties the root to
        // this binding.
        container.setTag(null);
        // Registering both includes as children lets their bindings run under this one.
        setContainedBinding(this.buttonOne);
        setContainedBinding(this.buttonTwo);
        setRootTag(root);
        // listeners
        listener1 = new ClickListener(this, 1);
        listener2 = new ClickListener(this, 2);
        // invalidateAll() replaces the initial -1 with 8 and invalidates both includes, so the
        // first pass is full.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Titles, subtitles and listeners are set only on a full pass, which is bit 8 from invalidateAll().
        if ((dirtyFlags & 8) != 0) {
            // The strings are fetched from the root's resources on every full pass. Both buttons
            // use the same include type with different strings and listeners.
            this.buttonOne.setSubtitle(getRoot().getResources().getString(R.string.language_title_2));
            this.buttonOne.setClickListener(listener2);
            this.buttonOne.setTitle(getRoot().getResources().getString(R.string.language_title_1));
            this.buttonTwo.setSubtitle(getRoot().getResources().getString(R.string.language_title_4));
            this.buttonTwo.setClickListener(listener1);
            this.buttonTwo.setTitle(getRoot().getResources().getString(R.string.language_title_3));
        }
        // The includes execute after their values are set, so they apply the new titles and
        // listeners in the same pass.
        executeBindingsOn(buttonTwo);
        executeBindingsOn(buttonOne);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here.
        if (buttonTwo.hasPendingBindings()) {
            return true;
        }
        if (buttonOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so bits 0x1 and 0x2 set by onFieldChange are dropped
            // in favour of a full pass.
            dirtyFlags = 8;
        }
        buttonTwo.invalidateAll();
        buttonOne.invalidateAll();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 sets bit 0x1 and case 1 sets bit 0x2. Neither bit is in the mask 8 that
        // executeBindings tests, so a pass they trigger only runs the includes.
        switch (localFieldId) {
            case 0: {
                return onChangeSplashName(fieldId);
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // This forwards the owner so both includes observe on the same lifecycle.
        buttonTwo.setLifecycleOwner(lifecycleOwner);
        buttonOne.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeSplashName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int visited) {
        if (visited == 1) {

            // A click that arrives while no view model is set does nothing.
            if (viewModel != null) {
                viewModel.setVavabid(false);
            }
        }
        else if (visited == 2) {

            if (viewModel != null) {
                viewModel.setVavabid(true);
            }
        }
    }
}
