package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import events.EventStore;
import header.Header;
import app.misc.AnnotationCollector;
import prefs.SleepPrefs;

/**
 * Holds the views of a panel. getRoot() always returns rootLayout.
 */
public final class BidPanelBinding implements ViewBinding {
    public final AnnotationCollector bidAction;
    public final Header bidGroup;
    public final SleepPrefs bidHeader;
    public final Group bidIndicator;
    public final EventStore bidList;
    public final ConstraintLayout rootLayout;

    /**
     * The arguments come in a different order from the fields: bidGroup comes before bidAction,
     * and bidHeader before bidIndicator. Callers must follow this signature, not the field list.
     */
    public BidPanelBinding(ConstraintLayout rootLayout, Header bidGroup, AnnotationCollector bidAction,
                           SleepPrefs bidHeader, Group bidIndicator, EventStore bidList) {
        this.rootLayout = rootLayout;
        this.bidAction = bidAction;
        this.bidList = bidList;
        this.bidHeader = bidHeader;
        this.bidGroup = bidGroup;
        this.bidIndicator = bidIndicator;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
