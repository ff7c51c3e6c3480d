/*
 * Back-press handler for the category screen whose kind picks the action. Kind 0 dismisses the
 * owner's popup window when one is set, and any other kind hands the press to the owner's view
 * model.
 */
package app.category.picker;

import android.widget.PopupWindow;

import androidx.activity.OnBackPressedCallback;

import nl.brasario.auctionplatform.features.category.presentation.CategoryFragment;

public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final CategoryFragment owner;

    public BackPressCallback(final CategoryFragment owner, int kind ) {
        // Starts disabled, so it intercepts no back press until some caller enables it.
        super(false);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0: {
                final PopupWindow popupWindow = this.owner.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            }
            default: {
                this.owner.getViewModel().onBackPressed();
                break;
            }
        }
    }
}
