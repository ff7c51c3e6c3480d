package app.ui.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for list screens. It keeps only the recycler and the refresh container, which subclasses
 * supply from their own view lookup.
 */
public abstract class RefreshableListBinding extends P1.i_2 {
   public final RecyclerView recyclerView;
   public final SwipeRefreshLayout refreshLayout;

   public RefreshableListBinding(P1.c_2 component, View view, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
      super(0, view, component);
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }
}
