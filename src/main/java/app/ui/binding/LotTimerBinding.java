/*
 * Fills a lot card from an AuctionComponentViewData: favourite check box, image, promo icon, tag
 * text, price, title, location and a countdown timer. The data sits in the public viewData field,
 * which has no setter, so assigning it schedules nothing. It appears at the next executeBindings
 * that finds bit 1 or 2 set, as after invalidateAll. Such a pass writes every bound view from the
 * data, or from nulls when viewData is null. titleText and progressIndicator are only located,
 * never written here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import auction.ui.AuctionComponentViewData;

import com.brasario.components.ui.timer.TimerComponent;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Date;

import nl.brasario.auctionplatform.uibinding.ImageResource;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import ui.util.ViewBindingExtensionsKt;
import uitext.LabelValue;
import uitext.UiText;

public final class LotTimerBinding extends ViewDataBinding {
   public final CircularProgressIndicator progressIndicator;
   public final CheckBox checkBox;
   public final ShapeableImageView image;
   public final AppCompatImageView icon;
   public final TextView titleText;
   public final TextView valueText;
   public final TextView detailText;
   public final TimerComponent timer;
   public final TextView subtitleText;
   public final TextView footerText;
   public long dirtyFlags;
   /**
    * Read once per executeBindings. When null, the check box is unchecked, valueText is hidden and
    * every other bound value is null.
    */
   public AuctionComponentViewData viewData;

   public LotTimerBinding(View[] roots) {
      super((DataBindingComponent) null, roots[0], 0);
      // There are ten slots, with slot 0 as the image. Each slot is cast to a fixed type, so a
      // moved or retyped view fails with ClassCastException.
      Object[] bindings = mapBindings((DataBindingComponent) null, roots, 10, null, null);
      CircularProgressIndicator progressView = (CircularProgressIndicator)bindings[5];
      CheckBox checkBoxView = (CheckBox)bindings[1];
      ShapeableImageView imageView = (ShapeableImageView)bindings[0];
      AppCompatImageView iconView = (AppCompatImageView)bindings[9];
      TextView titleView = (TextView)bindings[7];
      TextView valueView = (TextView)bindings[3];
      TextView detailView = (TextView)bindings[4];
      TimerComponent timerView = (TimerComponent)bindings[6];
      TextView subtitleView = (TextView)bindings[2];
      TextView footerView = (TextView)bindings[8];
      this.dirtyFlags = -1L;
      this.progressIndicator = progressView;
      this.progressIndicator.setTag((Object)null);
      this.checkBox = checkBoxView;
      this.checkBox.setTag((Object)null);
      this.image = imageView;
      this.image.setTag((Object)null);
      this.icon = iconView;
      this.icon.setTag((Object)null);
      this.titleText = titleView;
      this.titleText.setTag((Object)null);
      this.valueText = valueView;
      this.valueText.setTag((Object)null);
      this.detailText = detailView;
      this.detailText.setTag((Object)null);
      this.timer = timerView;
      this.timer.setTag((Object)null);
      this.subtitleText = subtitleView;
      this.subtitleText.setTag((Object)null);
      this.footerText = footerView;
      this.footerText.setTag((Object)null);
      this.setRootTag(roots);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 lies inside the mask 3 that executeBindings tests, so the pass rewrites every
         // bound view.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      AuctionComponentViewData data = this.viewData;
      UiText value = null;
      Boolean selected = null;
      // Either of the low two bits means rewriting all bound views; there is no finer split per
      // view.
      long changed = dirty & 3L;
      Date targetTime;
      ImageResource.Cdn imageResource;
      UiText footer;
      LabelValue detail;
      ImageResource.Svg iconResource;
      boolean selectedMissing;
      boolean hasValue;
      LabelValue subtitle;
      if (changed != 0L) {
         if (data != null) {
            // Getters map to views: tag to valueText, expire time to the timer, favorite to the
            // check box, image to image, location to footerText, price to detailText, promo label
            // to icon and title to subtitleText.
            value = data.getTag();
            targetTime = data.getExpireTime();
            selected = data.getFavorite();
            imageResource = data.getImage();
            footer = data.getLocation();
            detail = data.getPrice();
            iconResource = data.getPromoLabel();
            subtitle = data.getTitle();
         } else {
            subtitle = null;
            targetTime = null;
            selected = null;
            iconResource = null;
            imageResource = null;
            footer = null;
            detail = null;
         }
         selectedMissing = true;
         // valueText is shown only when the tag is non-null. Example: a null tag sets hasValue to
         // false and the view to GONE.
         hasValue = value != null;
         if (selected != null) {
            selectedMissing = false;
         }
         if (changed != 0L) {
            dirty |= selectedMissing ? 8L : 4L;
         }
      } else {
         value = null;
         targetTime = null;
         subtitle = null;
         iconResource = null;
         imageResource = null;
         footer = null;
         detail = null;
         hasValue = false;
         selectedMissing = false;
      }
      // selected.booleanValue() is reached only when bound is nonzero and selectedMissing is
      // false, which means selected is non-null, so it never unboxes null.
      long bound = dirty & 3L;
      // A missing selection leaves the check box unchecked.
      boolean checked = bound != 0L ? selectedMissing ? false : selected.booleanValue() : false;
      if (bound != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
         // showIfPresent gets the raw Boolean, which is null when the data or its favorite value
         // is missing.
         ViewBindingExtensionsKt.showIfPresent(this.checkBox, selected);
         ViewBindingExtensionsKt.loadImageResource(this.image, imageResource);
         ViewBindingExtensionsKt.showIfPresent(this.icon, iconResource);
         // The promo label is first passed to showIfPresent and then loaded into the same icon.
         ViewBindingExtensionsKt.loadImageResource(this.icon, iconResource);
         this.valueText.setVisibility(hasValue ? View.VISIBLE : View.GONE);
         ViewBindingExtensionsKt.setUiText(this.valueText, value);
         ViewBindingExtensionsKt.setUiText(this.detailText, detail);
         // targetTime is null when viewData is null.
         this.timer.setTargetTime(targetTime);
         ViewBindingExtensionsKt.setUiText(this.subtitleText, subtitle);
         ViewBindingExtensionsKt.showIfPresent(this.footerText, footer);
         ViewBindingExtensionsKt.setUiText(this.footerText, footer);
      }
   }
}
