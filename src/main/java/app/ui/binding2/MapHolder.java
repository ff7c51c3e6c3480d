/*
 * Holds a LinearLayout root and the MapComponent inside it as a ViewBinding; getRoot returns the
 * LinearLayout, so the map is reached only through mapView.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import com.brasario.components.ui.map.MapComponent;
import androidx.viewbinding.ViewBinding;

public final class MapHolder implements ViewBinding {
   public final LinearLayout root;
   public final MapComponent mapView;

   public MapHolder(LinearLayout root, MapComponent mapView) {
      this.root = root;
      this.mapView = mapView;
   }

   @Override
   public final View getRoot() {
      return (View)this.root;
   }
}
