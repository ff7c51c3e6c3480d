package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the status card views. The 0 passed to ViewDataBinding matches its subclass, which observes no
 * values. rootLayout is passed in separately from root.
 */
public abstract class ProfileStatusBindingBase extends ViewDataBinding {
   public final Button btnAllAuctions;
   public final Button btnFinish;
   public final ConstraintLayout rootLayout;
   public final ImageView ivConfetti;
   public final TextView tvWelcome;

   public ProfileStatusBindingBase(DataBindingComponent bindingComponent, View root, Button button, Button secondaryButton, ConstraintLayout rootLayout, ImageView imageView, TextView textView) {
      super(bindingComponent, root, 0);
      this.btnAllAuctions = button;
      this.btnFinish = secondaryButton;
      this.rootLayout = rootLayout;
      this.ivConfetti = imageView;
      this.tvWelcome = textView;
   }
}
