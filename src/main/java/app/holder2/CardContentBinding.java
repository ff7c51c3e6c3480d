package app.holder2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.autocomplete.AuctionDetailBinding;
import app.panel.PanelBinding;
import app.section.SectionBinding;
import app.ui.binding2.ButtonRowBinding;

/**
 * View binding of a card's content: a check box, a header with two texts, two sections, the sign
 * in buttons, the incomplete-profile box and the verification panel. layoutKind tells the layouts
 * that share this class apart; the caller passes it.
 */
public final class CardContentBinding implements ViewBinding {
   private final ConstraintLayout root;
   public final MaterialCheckBox checkBox;
   public final AuctionDetailBinding header;
   public final SectionBinding section;
   public final ButtonRowBinding buttonRow;
   public final View details;
   public final SectionBinding secondSection;
   public final PanelBinding panel;
   public final int layoutKind;

   public CardContentBinding(ConstraintLayout root, MaterialCheckBox checkBox, AuctionDetailBinding header,
         SectionBinding section, ButtonRowBinding buttonRow, View details, SectionBinding secondSection,
         PanelBinding panel, int layoutKind) {
      this.root = root;
      this.checkBox = checkBox;
      this.header = header;
      this.section = section;
      this.buttonRow = buttonRow;
      this.details = details;
      this.secondSection = secondSection;
      this.panel = panel;
      this.layoutKind = layoutKind;
   }

   @Override
   public ConstraintLayout getRoot() {
      return root;
   }
}
