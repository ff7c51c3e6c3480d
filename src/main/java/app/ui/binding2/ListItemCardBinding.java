/*
 * Data binding for a list card whose root is a ConstraintLayout. The public constructor has the
 * data binding runtime collect the tagged views into an eleven-slot array. The private constructor
 * builds the two include bindings from slots 2 and 1 with bindBody and bindContent, then passes
 * them and the other cast views to the base class. Each helper looks up its include's children in
 * a fixed order. When a child is absent, it throws a NullPointerException that names the child's
 * resource. When the include itself is absent, it returns null.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.autocomplete.AuctionDetailBinding;
import app.holder2.CardContentBinding;
import app.panel.PanelBinding;
import app.section.SectionBinding;

/**
 * Binding for a list card built from two included layouts whose required children are checked one
 * by one. It has no data variables, so executeBindings() only clears the flags.
 */
public final class ListItemCardBinding extends ListItemCardBindingBase {
   /**
    * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root and
    * has no entry.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Starts with all bits set, but the constructor's invalidateAll() replaces the value with 1.
    */
   public long dirtyFlags = -1L;

   static {
      viewIdMap.put(2131427915, 1);
      viewIdMap.put(2131427891, 2);
      viewIdMap.put(2131427680, 3);
      viewIdMap.put(2131428835, 4);
      viewIdMap.put(2131427643, 5);
      viewIdMap.put(2131427966, 6);
      viewIdMap.put(2131428246, 7);
      viewIdMap.put(2131427963, 8);
      viewIdMap.put(2131428201, 9);
      viewIdMap.put(2131429006, 10);
   }

   public ListItemCardBinding(View view) {
      // 11 is the slot count: the root in slot 0 plus the ten mapped ids.
      this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 11, null, viewIdMap));
   }

   private ListItemCardBinding(View view, Object[] bindings) {
      // Slot 2 goes to bindBody and slot 1 to bindContent. An absent include yields a null part
      // rather than an exception.
      super(null, view, bindBody(bindings[2]), bindContent(bindings[1]), (TextView) bindings[8],
            (Button) bindings[9], (ImageView) bindings[7]);
      Group group = (Group) bindings[5];
      View divider = (View) bindings[3];
      ConstraintLayout layout = (ConstraintLayout) bindings[6];
      View separator = (View) bindings[4];
      Button lastButton = (Button) bindings[10];
      ((ConstraintLayout) bindings[0]).setTag(null);
      setRootTag(view);
      // Sets the flag to 1 and requests a rebind, so hasPendingBindings() is true until the first
      // executeBindings().
      invalidateAll();
   }

   /**
    * Example: if both TextViews are found but the button looked up third is not, missingId still
    * holds that button's id when the chain falls through, and the message names that button.
    */
   private static AuctionDetailBinding bindBody(Object bodyObject) {
      AuctionDetailBinding itemBody;
      // Each included layout must contain all of its required child views.
      bindBody: {
         if (bodyObject != null) {
            View bodyView = (View) bodyObject;
            // missingId is updated just before each lookup, so the check that fails leaves its own
            // id here for the error message.
            int missingId = 2131427648;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(bodyView, 2131427648) != null) {
               missingId = 2131427649;
               if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(bodyView, 2131427649) != null) {
                  missingId = 2131427714;
                  Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(bodyView, 2131427714);
                  if (firstButton != null) {
                     missingId = 2131428543;
                     if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(bodyView, 2131428543) != null) {
                        missingId = 2131428556;
                        Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(bodyView, 2131428556);
                        if (secondButton != null) {
                           missingId = 2131428557;
                           if ((Barrier) androidx.viewbinding.ViewBindings.findChildViewById(bodyView, 2131428557) != null) {
                              missingId = 2131428559;
                              if ((Group) androidx.viewbinding.ViewBindings.findChildViewById(bodyView, 2131428559) != null) {
                                 missingId = 2131428560;
                                 if ((Button) androidx.viewbinding.ViewBindings.findChildViewById(bodyView, 2131428560) != null) {
                                    missingId = 2131428561;
                                    if ((CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(bodyView, 2131428561) != null) {
                                       // Only the FrameLayout root and the two buttons are kept;
                                       // the other children are only checked for presence.
                                       itemBody = new AuctionDetailBinding((FrameLayout) bodyView, firstButton,
                                             secondButton, 20);
                                       // Leaving the labelled block skips both the throw and the
                                       // null assignment.
                                       break bindBody;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            // Reached only when a lookup in the chain returned null. getResourceName turns the id
            // into its resource name and throws Resources.NotFoundException if the id is unknown.
            String resourceName = bodyView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         // A null include view gives a null body binding, not an error.
         itemBody = null;
      }
      return itemBody;
   }

   /**
    * Checks the content include in this order: a barrier, the check box, a nested header, a
    * section, a nested button row, a details view, a second section and a panel. Children of the
    * header and of the button row are tracked with their own missing-id variables, so their errors
    * are resolved through those views' resources.
    */
   private static CardContentBinding bindContent(Object contentObject) {
      CardContentBinding cardContent;
      bindContent: {
         if (contentObject != null) {
            View contentView = (View) contentObject;
            int missingId = 2131427695;
            // Breaking out of missingView falls through to the shared throw at the end, using the
            // current missingId.
            missingView: {
               if ((Barrier) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131427695) != null) {
                  missingId = 2131427844;
                  MaterialCheckBox checkBox = (MaterialCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131427844);
                  if (checkBox != null) {
                     missingId = 2131427890;
                     View headerView = androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131427890);
                     if (headerView != null) {
                        // Tracks only the header's own children, so a missing one is reported from
                        // the header view rather than the card.
                        int headerMissingId = 2131428224;
                        TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, 2131428224);
                        if (firstText != null) {
                           headerMissingId = 2131428759;
                           if (androidx.viewbinding.ViewBindings.findChildViewById(headerView, 2131428759) != null) {
                              headerMissingId = 2131428793;
                              TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, 2131428793);
                              if (secondText != null) {
                                 // Keeps the header root and its two TextViews; the middle child
                                 // is only checked for presence.
                                 AuctionDetailBinding header = new AuctionDetailBinding((ConstraintLayout) headerView,
                                       firstText, secondText, 19);
                                 // Set before the section lookup, so a missing section reaches the
                                 // break below with this id.
                                 missingId = 2131427921;
                                 View sectionView = androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131427921);
                                 if (sectionView != null) {
                                    // The section's children are bound by SectionBinding.bind and
                                    // are not checked here.
                                    SectionBinding section = SectionBinding.bind(sectionView);
                                    missingId = 2131428356;
                                    View buttonRowView = androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131428356);
                                    if (buttonRowView != null) {
                                       int rowMissingId = 2131428354;
                                       Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(buttonRowView, 2131428354);
                                       if (firstButton != null) {
                                          rowMissingId = 2131428609;
                                          Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(buttonRowView, 2131428609);
                                          if (secondButton != null) {
                                             ButtonRowBinding buttonRow = new ButtonRowBinding(
                                                   (ConstraintLayout) buttonRowView, firstButton, secondButton, 1);
                                             // From here on, missingId is set after a failed
                                             // lookup rather than before it, just ahead of each
                                             // break out of missingView.
                                             View detailsView = androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131428408);
                                             if (detailsView != null) {
                                                View details = detailsView;
                                                View secondSectionView = androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131428617);
                                                if (secondSectionView != null) {
                                                   SectionBinding secondSection = SectionBinding.bind(secondSectionView);
                                                   View panelView = androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131428997);
                                                   if (panelView != null) {
                                                      PanelBinding panel = PanelBinding.bind(panelView);
                                                      cardContent = new CardContentBinding((ConstraintLayout) contentView,
                                                            checkBox, header, section, buttonRow, details, secondSection,
                                                            panel, 7);
                                                      break bindContent;
                                                   }
                                                   missingId = 2131428997;
                                                   break missingView;
                                                }
                                                missingId = 2131428617;
                                                break missingView;
                                             }
                                             // The details view is missing, so its id goes to the
                                             // outer throw.
                                             missingId = 2131428408;
                                             break missingView;
                                          }
                                       }
                                       // Reached when either button inside the button row is
                                       // missing; the name is resolved through the row view.
                                       String resourceName = buttonRowView.getResources().getResourceName(rowMissingId);
                                       throw new NullPointerException("Missing required view with ID: "
                                             .concat(resourceName));
                                    }
                                 }
                                 // Reached when the section or the button-row view itself is
                                 // missing; missingId already holds that view's id.
                                 break missingView;
                              }
                           }
                        }
                        // Reached when one of the header's three children is missing.
                        String resourceName = headerView.getResources().getResourceName(headerMissingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                     }
                  }
               }
            }
            // Shared throw for the barrier, check box, header, section, button row, details,
            // second section and panel.
            String resourceName = contentView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         // A null content include yields a null binding, like bindBody.
         cardContent = null;
      }
      return cardContent;
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // With no variables there is nothing to apply; clearing the flag only ends the pending
         // state.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any nonzero value, whether the initial -1 or the 1 from invalidateAll(), counts as
         // pending.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 1 is just a nonzero marker that makes hasPendingBindings() report a pending pass.
         this.dirtyFlags = 1L;
      }
      // Asks the runtime to run a pending pass later; it does not bind immediately.
      requestRebind();
   }

   /**
    * The layout declares no variables, so no id is taken.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observables are registered, so no field change can mark the card dirty.
      return false;
   }
}
