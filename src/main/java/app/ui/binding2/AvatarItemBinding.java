package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import nl.brasario.auctionplatform.R;

public final class AvatarItemBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView avatarImage;

  public final TextView nameText;

  /**
   * View binding for an avatar row. Both child views are fixed at construction, and getRoot() returns
   * the constraint layout root.
   */
  public AvatarItemBinding(ConstraintLayout rootView,
      ShapeableImageView avatarImage, TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AvatarItemBinding bind(View view) {
    return new AvatarItemBinding((ConstraintLayout) view, view.findViewById(R.id.avatarImage),
        view.findViewById(R.id.nameText));
  }
}
