/*
 * Holds the dot indicator, text indicator and RecyclerView pager of an image slider layout for a
 * subclass that locates and binds them.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.ui.imageslider.imageIndicator.DotImageIndicator;
import com.brasario.components.ui.imageslider.imageIndicator.TextImageIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageSliderBinding extends ViewDataBinding {
   public final DotImageIndicator dotIndicator;
   public final TextImageIndicator textIndicator;
   public final RecyclerView pager;

   public ImageSliderBinding(DataBindingComponent _bindingComponent, View _root, DotImageIndicator dotIndicator, TextImageIndicator textIndicator, RecyclerView pager) {
      // The 0 passed on is the count of observed fields, since no LiveData or observable is
      // watched.
      super(_bindingComponent, _root, 0);
      this.dotIndicator = dotIndicator;
      this.textIndicator = textIndicator;
      this.pager = pager;
   }
}
