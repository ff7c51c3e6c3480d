/*
 * Wraps the switch layout, made either by inflate, which builds it with no parent, or by bind over
 * a view inflated elsewhere.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/view_switch.xml: a frame holding one labelled switch (id switchView).
 */
public final class SwitchBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SwitchMaterial switchView;

    private SwitchBinding(FrameLayout rootView, SwitchMaterial switchView) {
        this.rootView = rootView;
        this.switchView = switchView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SwitchBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_switch, null, false));
    }

    public static SwitchBinding bind(View view) {
        // findViewById is not checked, so a layout without switchView gives a binding whose
        // switchView is null instead of an error at bind time.
        return new SwitchBinding((FrameLayout) view, view.findViewById(R.id.switchView));
    }
}
