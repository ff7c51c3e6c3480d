/*
 * Base data binding that exposes one required button; it passes 0 to ViewDataBinding, so it tracks
 * no observable fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractButtonBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @NonNull
    public final Button button;

    public AbstractButtonBinding(DataBindingComponent bindingComponent, View root, Button button) {
        // The 0 is the observable slot count, so onFieldChange never receives a slot from this
        // base.
        super(bindingComponent, root, 0);
        this.button = button;
    }
}
