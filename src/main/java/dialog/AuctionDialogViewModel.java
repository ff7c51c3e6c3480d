/*
 * Builds the two item adapters of a dialog whose state starts from an ActionItem over the given
 * action. Each constructor attaches exactly one of the two adapters to the parent state. The
 * variant decides both how the adapters are built and which one showItem refreshes after the
 * parent's own showItem.
 */
package dialog;

import app.home.items.HeaderItem;

import app.listitems.ImageGalleryState;

import app.product.ActionItem;

import app.ui.items.IllustrationItem;

import app.util.UiHelpers;

import adapter.ItemAdapter;

import itemmodel.ItemConfig;

import common.Strings;

import actions.Action;

import actions.CheckedChangeCallback;

import uitext.FormattedResource;

public final class AuctionDialogViewModel extends ImageGalleryState {
    /**
     * Variant 0 makes showItem refresh primaryButton and variant 1 makes it refresh
     * secondaryButton. Any other value refreshes neither.
     */
    public final int variant;
    public final CheckedChangeCallback title;
    public final CheckedChangeCallback message;
    public final ItemAdapter primaryButton;
    public final ItemAdapter secondaryButton;

    @Override
    public void showItem() {
        final int variant = this.variant;
        if (variant != 0) {
            if (variant != 1) {
                super.showItem();
            }
            else {
                super.showItem();
                this.secondaryButton.refresh();
            }
        }
        else {
            super.showItem();
            this.primaryButton.refresh();
        }
    }

    /**
     * Fixes variant 0. primaryButton is the adapter from Strings.createAdapter(true) and is the
     * one attached, while secondaryButton holds one illustration item built from two string
     * resources.
     */
    public AuctionDialogViewModel(final Action action, final CheckedChangeCallback title, final CheckedChangeCallback message) {
        super(new ActionItem(action, 3));
        this.variant = 0;
        this.title = title;
        this.message = message;
        this.primaryButton = Strings.createAdapter(true);
        final ItemAdapter adapter = new ItemAdapter();
        adapter.add(new IllustrationItem(new FormattedResource(2132083843), new FormattedResource(2132083842)));
        this.secondaryButton = adapter;
        this.attach(this.primaryButton);
    }

    /**
     * Variant 2 builds a createAdapter adapter with a header as primaryButton and an illustration
     * bound to action2 as secondaryButton. Every other value, 0 included, swaps the roles:
     * primaryButton holds the illustration and secondaryButton is the adapter that gets attached.
     */
    public AuctionDialogViewModel(final Action action, final CheckedChangeCallback title, final CheckedChangeCallback message, final Action action2, int variant ) {
        super(new ActionItem(action, 3));
        this.variant = variant;
        switch (variant) {
            case 2: {
                this.title = title;
                this.message = message;
                final ItemAdapter primaryButton = Strings.createAdapter(true);
                primaryButton.setHeader(new HeaderItem(new FormattedResource(2132082778), 8388611, new ItemConfig(null, UiHelpers.createUniformSize(2131166010))));
                this.primaryButton = primaryButton;
                final ItemAdapter secondaryButton = new ItemAdapter();
                secondaryButton.add(new IllustrationItem(new FormattedResource(2132082777), action2));
                this.secondaryButton = secondaryButton;
                // Only the adapter passed to attach joins the parent state; the other is only held
                // in its field.
                this.attach(primaryButton);
                break;
            }
            default: {
                this.title = title;
                this.message = message;

                final ItemAdapter adapter = new ItemAdapter();

                adapter.add(new IllustrationItem(new FormattedResource(2132083771), action2));
                this.primaryButton = adapter;
                this.secondaryButton = Strings.createAdapter(true);
                this.attach(this.secondaryButton);
                break;
            }
        }
    }
}
