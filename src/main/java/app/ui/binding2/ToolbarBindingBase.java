/*
 * Holds the RecyclerView and the HammerLogoToolbar that ToolbarRecyclerBinding2 locates, so both
 * can be reached through the binding's fields.
 */
package app.ui.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brasario.components.ui.toolbar.HammerLogoToolbar;

/**
 * ToolbarRecyclerBinding2 observes no values, which matches the 0 passed to ViewDataBinding here.
 */
public abstract class ToolbarBindingBase extends ViewDataBinding {
   /**
    * Set once in the constructor from the subclass's mapped slots 3 and 2.
    */
   public final RecyclerView recyclerView;
   public final HammerLogoToolbar toolbar;

   public ToolbarBindingBase(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, HammerLogoToolbar toolbar) {
      super(bindingComponent, root, 0);
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }
}
