package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.ui.imageslider.imageIndicator.DotImageIndicator;
import com.brasario.components.ui.imageslider.imageIndicator.TextImageIndicator;

import databinding.BindingBase;
import databinding.BindingComponent;

/**
 * Base holding the dot indicator, the text indicator and the pager RecyclerView.
 */
public abstract class ImageSliderBinding extends BindingBase {
   public final DotImageIndicator dotIndicator;
   public final TextImageIndicator textIndicator;
   public final RecyclerView pager;

   public ImageSliderBinding(BindingComponent _bindingComponent, View _root, DotImageIndicator dotIndicator, TextImageIndicator textIndicator, RecyclerView pager) {
      super(0, _root, _bindingComponent);
      this.dotIndicator = dotIndicator;
      this.textIndicator = textIndicator;
      this.pager = pager;
   }
}
