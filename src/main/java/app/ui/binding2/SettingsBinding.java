/*
 * Wraps a layout whose root is itself the settings component. bind casts the one view twice, so
 * rootView and component hold the same object, and a root of any other type makes the cast throw.
 */
package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.brasario.components.ui.settings.SettingsComponent;

/**
 * View binding of res/layout/layout_settings.xml, a settings row whose root is the
 * SettingsComponent itself.
 */
public final class SettingsBinding implements ViewBinding {
    private final SettingsComponent rootView;
    public final SettingsComponent component;

    public SettingsBinding(SettingsComponent rootView, SettingsComponent component) {
        this.rootView = rootView;
        this.component = component;
    }

    @Override
    public SettingsComponent getRoot() {
        return rootView;
    }

    public static SettingsBinding bind(View view) {
        return new SettingsBinding((SettingsComponent) view, (SettingsComponent) view);
    }
}
