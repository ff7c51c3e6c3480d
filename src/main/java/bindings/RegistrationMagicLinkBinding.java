/*
 * Keeps the message text in step with the view model's events LiveData through the dirty-flag
 * cycle. setVm and invalidateAll set their bits and request a rebind, and onFieldChange sets the
 * events bit when the observed LiveData changes. executeBindings clears the flags, observes the
 * current view model's events in slot 0, and formats the message from a Snackbar event. The
 * buttons and group are only exposed for the owner to wire.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.brasario.auctionplatform.R;
import nl.brasario.auctionplatform.features.registration.magiclink.RegistrationMagicLinkEvents;
import nl.brasario.auctionplatform.features.registration.magiclink.RegistrationMagicLinkViewModel;

/**
 * Binding of fragment_registration_magic_link, shown after registering while the login link is
 * mailed: the message follows the view model's events (sending, sent, failed, each naming the
 * address); RegistrationMagicLinkFragment handles the four buttons and shows groupLogin when the
 * screen was opened from login. Dirty bits: 1 events, 2 view model, 4 full rebind.
 */
public final class RegistrationMagicLinkBinding extends ViewDataBinding {
    /**
     * messageText (slot 1) has no entry because views bound by expression are found through their
     * binding tag, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView messageText;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Group groupLogin;
    public RegistrationMagicLinkViewModel mVm;
    public long mDirtyFlags;

    public RegistrationMagicLinkBinding(View root) {
        // Seven slots: the root layout, the message, four buttons and the login group.
        this(root, mapBindings((DataBindingComponent) null, root, 7, null, sViewsWithIds));
    }

    private RegistrationMagicLinkBinding(View root, Object[] bindings) {
        // One observed value: the view model's events.
        super((DataBindingComponent) null, root, 1);
        this.messageText = (TextView) bindings[1];
        this.button1 = (Button) bindings[2];
        this.button2 = (Button) bindings[3];
        this.button3 = (Button) bindings[4];
        this.button4 = (Button) bindings[5];
        this.groupLogin = (Group) bindings[6];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public RegistrationMagicLinkViewModel getVm() {
        return mVm;
    }

    public void setVm(RegistrationMagicLinkViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // The next pass re-reads the events of the new view model and moves observation to
            // them.
            this.mDirtyFlags |= 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The view model is set through setVm; no variable is taken by id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the events LiveData registered in executeBindings, and field id 0 means
        // its whole value changed. Returning true makes the library schedule a rebind that redoes
        // the message.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 7 covers bits 1, 2 and 4, so any change rebuilds the message.
        if ((dirtyFlags & 7L) != 0L) {
            RegistrationMagicLinkViewModel vm = this.mVm;
            LiveData<RegistrationMagicLinkEvents> events = vm != null ? vm.getEvents() : null;
            // Slot 0 moves to the current events LiveData and stops observing a previous one; a
            // null view model leaves nothing observed.
            updateLiveDataRegistration(0, events);
            RegistrationMagicLinkEvents event = events != null ? events.getValue() : null;
            // Until the first event, or without a view model, the message is empty.
            CharSequence message = null;
            if (event instanceof RegistrationMagicLinkEvents.Snackbar) {
                RegistrationMagicLinkEvents.Snackbar snackbar = (RegistrationMagicLinkEvents.Snackbar) event;
                // The string resource is formatted with the event's mail address. Any other event
                // leaves message null, which clears the text.
                message = this.messageText.getContext().getString(snackbar.getMessageRes(), snackbar.getMailAddress());
            }
            this.messageText.setText(message);
        }
    }

    static {
        sViewsWithIds.put(R.id.button1, 2);
        sViewsWithIds.put(R.id.button2, 3);
        sViewsWithIds.put(R.id.button3, 4);
        sViewsWithIds.put(R.id.button4, 5);
        sViewsWithIds.put(R.id.groupLogin, 6);
    }
}
