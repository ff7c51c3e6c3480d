/*
 * Abstract data binding that exposes a RecyclerView and its SwipeRefreshLayout as final fields; a
 * subclass locates these views and passes them to this constructor.
 */
package app.ui.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshableListBinding extends androidx.databinding.ViewDataBinding {
   public final RecyclerView recyclerView;
   public final SwipeRefreshLayout refreshLayout;

   public RefreshableListBinding(androidx.databinding.DataBindingComponent component, View view, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
      // Zero local field slots, so nothing observable is tracked at this level.
      super(component, view, 0);
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }
}
