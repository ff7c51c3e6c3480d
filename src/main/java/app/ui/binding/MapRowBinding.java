/*
 * Holds a MapView and an image view for a subclass that locates and binds them; the 0 passed up
 * means no fields are observed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.MapView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MapRowBinding extends ViewDataBinding {
   public final MapView map;
   public final ImageView image;

   public MapRowBinding(DataBindingComponent _bindingComponent, View _root, MapView map, ImageView image) {
      super(_bindingComponent, _root, 0);
      this.map = map;
      this.image = image;
   }
}
