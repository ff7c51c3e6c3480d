/*
 * Wraps a SettingRowComponent that is itself the root view and returns it from getRoot.
 */
package app.ui.binding2;

import android.view.View;

import com.brasario.components.ui.settingrow.SettingRowComponent;

import viewbinding.RootViewBinding;

public final class SettingRowBinding implements RootViewBinding {
  public final SettingRowComponent rootView;

  public SettingRowBinding(SettingRowComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
