package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingBase;
import binding.BindingComponent;

/**
 * Holds the status card views. The 0 passed to BindingBase matches its subclass, which observes no
 * values. container is passed in separately from root.
 */
public abstract class ProfileStatusBindingBase extends BindingBase {
   public final Button button;
   public final Button secondaryButton;
   public final ConstraintLayout container;
   public final ImageView imageView;
   public final TextView textView;

   public ProfileStatusBindingBase(BindingComponent bindingComponent, View root, Button button, Button secondaryButton, ConstraintLayout container, ImageView imageView, TextView textView) {
      super(0, root, bindingComponent);
      this.button = button;
      this.secondaryButton = secondaryButton;
      this.container = container;
      this.imageView = imageView;
      this.textView = textView;
   }
}
