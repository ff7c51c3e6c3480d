/*
 * A clickable node that publishes its checked flag as a Boolean semantics property. applySemantics
 * reads checked on every call and sets it on the receiver under the key b_2.B. The constructor
 * only forwards its arguments to BaseClickableNode.
 */
package app.semantics;

import app.actions.Action;

import app.foundation.BaseClickableNode;
import app.foundation.TouchIndication;

import app.interaction.InteractionTracker;

import app.reflect.PropertyRef;

import app.semantics2.RoleInfo;
import app.semantics2.SemanticsReceiver;

import androidx.compose.ui.semantics.b_2;
import androidx.compose.ui.semantics.e_2;

public final class SemanticsCheckableNode extends BaseClickableNode {
    public boolean checked;

    public SemanticsCheckableNode(InteractionTracker modifierLocalConsumer, TouchIndication traversalMode, boolean clearFocusOnContextMenuDismiss, String coroutineScope2, RoleInfo interactionSource, Action focusManager2) {
        super(modifierLocalConsumer, traversalMode, clearFocusOnContextMenuDismiss, coroutineScope2, interactionSource, focusManager2);
    }

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        boolean z = this.checked;
        PropertyRef[] properties = androidx.compose.ui.semantics.d_2.a;
        e_2 key = b_2.B;
        PropertyRef property = androidx.compose.ui.semantics.d_2.a[19];
        // getClass throws NullPointerException here when the key is null, before anything is set.
        key.getClass();
        receiver.set(key, Boolean.valueOf(z));
    }
}
