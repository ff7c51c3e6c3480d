package app.ui.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingBase;
import binding.BindingComponent;
import com.brasario.components.ui.toolbar.HammerLogoToolbar;

/**
 * ToolbarRecyclerBinding2 observes no values, which matches the 0 passed to BindingBase here.
 */
public abstract class ToolbarBindingBase extends BindingBase {
   public final RecyclerView recyclerView;
   public final HammerLogoToolbar toolbar;

   public ToolbarBindingBase(BindingComponent bindingComponent, View root, RecyclerView recyclerView, HammerLogoToolbar toolbar) {
      super(0, root, bindingComponent);
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }
}
