package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.MapView;

import databinding.BindingBase;
import databinding.BindingComponent;

/**
 * Base holding a MapView and an ImageView. It has no bound variables.
 */
public abstract class MapRowBinding extends BindingBase {
   public final MapView map;
   public final ImageView image;

   public MapRowBinding(BindingComponent _bindingComponent, View _root, MapView map, ImageView image) {
      super(0, _root, _bindingComponent);
      this.map = map;
      this.image = image;
   }
}
