/*
 * Resolves data binding layouts to their binding classes in two steps: the static map a turns a
 * layout resource id into an index from 1 to 26, and each getDataBinder method switches on that
 * index, checks the root view's tag against the literal "layout/<name>_0" for that layout, and
 * constructs the matching binding. getDataBinder(View) knows all 26 indices while
 * getDataBinder(View[]) knows ten, so both switches must be kept in step with a. getLayoutId goes
 * the other way, from a tag string to an id through LayoutIdLookup.keys, and collectDependencies
 * supplies two further mappers.
 */
package com.brasario.components;

import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lookup.LayoutIdLookup;

import app.ui.binding.ComponentAddressMapBinding;
import app.ui.binding.ComponentSettingRowBinding;
import app.ui.binding.ComponentSettingsBinding;
import app.ui.binding.ComponentSmallAuctionBinding;
import app.ui.binding.ComponentSpinWheelBinding;
import app.ui.binding.ComponentStickyBidBinding;
import app.ui.binding.ComponentSubcategoryBinding;
import app.ui.binding.ComponentTimerBinding;
import app.ui.binding.ComponentToggleBinding;
import app.ui.binding.ComponentTriToggleBinding;
import app.ui.binding.ComponentInputBinding;
import app.ui.binding.ImageSliderBindingImpl;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.InlineBidBinding;
import app.ui.binding.ItemAddressBinding;
import app.ui.binding.ItemJaldeTorBinding;
import app.ui.binding.LotTimerBinding;
import app.ui.binding.MapRowBindingImpl;
import app.ui.binding.PasswordInputBinding;
import app.ui.binding.RatingBinding;
import app.ui.binding.RatingItemBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.SearchIconBinding;
import app.ui.binding.SwitchRowBindingImpl;
import app.ui.binding.TickerRowBindingImpl;
import app.ui.binding.TimerRowBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a layout id into its binding. getDataBinder(View) builds from one root view and getDataBinder(View[]) from several. Both
 * throw when the view's tag does not match the expected layout, and both return null for ids they
 * do not handle.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
   // Maps layout resource ids to the internal layout indices used below.
   public static final SparseIntArray a = new SparseIntArray(26);

   static {
      // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
      // below as not handled here. Each index must match its case in getDataBinder(View) and, where present, in
      // getDataBinder(View[]). The capacity of 26 equals the number of entries.
      a.put(2131624012, 1);
      a.put(2131624013, 2);
      a.put(2131624014, 3);
      a.put(2131624016, 4);
      a.put(2131624017, 5);
      a.put(2131624018, 6);
      a.put(2131624019, 7);
      a.put(2131624020, 8);
      a.put(2131624021, 9);
      a.put(2131624022, 10);
      a.put(2131624024, 11);
      a.put(2131624025, 12);
      a.put(2131624026, 13);
      a.put(2131624027, 14);
      a.put(2131624028, 15);
      a.put(2131624029, 16);
      a.put(2131624030, 17);
      a.put(2131624031, 18);
      a.put(2131624032, 19);
      a.put(2131624033, 20);
      a.put(2131624034, 21);
      a.put(2131624035, 22);
      a.put(2131624036, 23);
      a.put(2131624037, 24);
      // Ids 2131624243 and 2131624321 stand apart from the contiguous run above, yet take the next
      // indices, 25 and 26, which the switches read as item_address and item_review_promo.
      a.put(2131624243, 25);
      a.put(2131624321, 26);
   }

   /**
    * Builds a new list on every call, with the base-adapters mapper first and the uibinding
    * package's mapper second; the initial capacity of 2 matches exactly these two entries.
    */
   @Override
   public final List collectDependencies() {
      ArrayList mappers = new ArrayList(2);
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      mappers.add(new nl.brasario.auctionplatform.uibinding.DataBinderMapperImpl());
      return mappers;
   }

   /**
    * The order is lookup, then tag check, then construction: an id absent from a returns null
    * before the view is read, so only mapped ids require a tagged view.
    */
   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      // SparseIntArray.get yields 0 for unknown keys. Example: 2131624024 gives 11 and reaches the
      // component_password_input case, while 2131624023, which sits in a gap of the map, gives 0
      // and the method returns null.
      int index = a.get(layoutId);
      // Because a stores only 1 to 26, this test excludes just the 0 returned for ids not in the
      // map.
      if (index > 0) {
         Object tag = view.getTag();
         // For a mapped id, an untagged view is an error rather than a fall-through: the method
         // throws RuntimeException here instead of returning null.
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         StringBuilder message;
         StringBuilder detail;
         // Every case follows one pattern. It compares the tag to its layout's literal, calling
         // equals on the literal, so a tag of another type simply fails to match. Otherwise it
         // throws IllegalArgumentException, whose message ends with the received tag as
         // String.valueOf renders it.
         switch (index) {
         case 1: {
            // This message first passes through a second builder; the resulting text has the same
            // form as in the single-builder cases.
            if (!"layout/component_address_map_0".equals(tag)) {
               message = new StringBuilder();
               detail = new StringBuilder();
               detail.append("The tag for component_address_map is invalid. Received: ");
               detail.append(tag);
               message.append(detail.toString());
               throw new IllegalArgumentException(message.toString());
            }

            // This case wraps the single view in a one-element array; getDataBinder(View[]) builds the same class
            // from several views.
            Object viewsWithIds = ComponentAddressMapBinding.sViewsWithIds;
            return new ComponentAddressMapBinding(new View[]{view});
         }
         case 2:
            // The tag being checked and the class being built are paired only in these switches,
            // and the class name need not echo the layout name. When changing a pair, update both
            // getDataBinder methods.
            if ("layout/component_auction_0".equals(tag)) {
               return new LotTimerBinding(new View[]{view});
            }

            message = new StringBuilder();
            message.append("The tag for component_auction is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 3: {
            if (!"layout/component_consent_switch_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_consent_switch is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            // This constructor takes null and the view. The same two-argument form is used for
            // indices 3, 5, 9, 19, 25 and 26, and none of them has a branch in
            // getDataBinder(View[]), so those layouts resolve only through this method.
            return new SwitchRowBindingImpl(null, view);
         }
         case 4:
            if (!"layout/component_fact_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_fact is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            // Index 4 comes from id 2131624016; 2131624015 is not a key, so the run of ids skips
            // one here without shifting the indices.
            return new ImageTextBinding(new View[]{view});
         case 5: {
            if ("layout/component_hanging_points_0".equals(tag)) {
               return new TickerRowBindingImpl(null, view);
            }

            message = new StringBuilder();
            message.append("The tag for component_hanging_points is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         case 6: {
            if (!"layout/component_image_slider_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_image_slider is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            Object viewsWithIds = ImageSliderBindingImpl.sViewsWithIds;
            return new ImageSliderBindingImpl(new View[]{view});
         }
         case 7:
            if (!"layout/component_inline_bid_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_inline_bid is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new InlineBidBinding(new View[]{view});
         case 8:
            if ("layout/component_input_0".equals(tag)) {
               // This layout and several others pass the single View directly rather than in an
               // array, and none of them has a branch in getDataBinder(View[]).
               return new ComponentInputBinding(view);
            }

            message = new StringBuilder();
            message.append("The tag for component_input is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 9: {
            if (!"layout/component_map_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_map is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new MapRowBindingImpl(null, view);
         }
         case 10:
            if ("layout/component_new_lot_0".equals(tag)) {
               return new TimerRowBindingImpl(new View[]{view});
            }

            message = new StringBuilder();
            message.append("The tag for component_new_lot is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 11:
            if (!"layout/component_password_input_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_password_input is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            // Index 11 is the first after the gap at 2131624023, so ids 2131624024 through
            // 2131624037 map in order onto indices 11 through 24.
            return new PasswordInputBinding(view);
         case 12:
            if (!"layout/component_place_bid_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_place_bid is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            // component_place_bid is index 12 and, being built from an array here, also has a
            // matching branch in getDataBinder(View[]).
            return new SearchBarBinding(new View[]{view});
         case 13:
            if (!"layout/component_rating_bar_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_rating_bar is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            // component_rating_bar and component_rating_bar_large, indices 13 and 14, get
            // different binding classes, each built from the single view.
            return new RatingItemBinding(view);
         case 14:
            if (!"layout/component_rating_bar_large_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_rating_bar_large is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new RatingBinding(view);
         case 15:
            if (!"layout/component_search_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_search is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new SearchIconBinding(view);
         case 16:
            if (!"layout/component_setting_row_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_setting_row is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new ComponentSettingRowBinding(view);
         case 17:
            if (!"layout/component_settings_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_settings is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new ComponentSettingsBinding(view);
         case 18:
            if ("layout/component_small_auction_0".equals(tag)) {
               return new ComponentSmallAuctionBinding(new View[]{view});
            }

            message = new StringBuilder();
            message.append("The tag for component_small_auction is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 19: {
            if (!"layout/component_spin_wheel_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_spin_wheel is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new ComponentSpinWheelBinding(null, view);
         }
         case 20:
            if (!"layout/component_sticky_bid_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_sticky_bid is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new ComponentStickyBidBinding(new View[]{view});
         case 21:
            if ("layout/component_subcategory_0".equals(tag)) {
               return new ComponentSubcategoryBinding(view);
            }

            message = new StringBuilder();
            message.append("The tag for component_subcategory is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 22:
            if ("layout/component_timer_0".equals(tag)) {
               return new ComponentTimerBinding(new View[]{view});
            }

            message = new StringBuilder();
            message.append("The tag for component_timer is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 23:
            if (!"layout/component_toggle_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_toggle is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new ComponentToggleBinding(view);
         case 24:
            if (!"layout/component_tri_toggle_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for component_tri_toggle is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new ComponentTriToggleBinding(view);
         case 25: {
            if (!"layout/item_address_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for item_address is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new ItemAddressBinding(null, view);
         }
         case 26: {
            if (!"layout/item_review_promo_0".equals(tag)) {
               message = new StringBuilder();
               message.append("The tag for item_review_promo is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new ItemJaldeTorBinding(null, view);
         }
         // The map a holds only 1 to 26, each with its own case, so default is reached only if an
         // index is added to a without a case here; it then falls through to null.
         default:
            break;
         }
      }

      // Null here means this method does not handle layoutId, which happens only for ids absent
      // from a.
      return null;
   }

   /**
    * Follows the same lookup and tag rules as getDataBinder(View), but the tag comes from views[0]
    * and the array goes to the constructor as received.
    */
   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      // An empty array returns null before the lookup, so views[0] is never read out of bounds.
      if (views.length == 0) {
         return null;
      } else {
         int index = a.get(layoutId);
         if (index > 0) {
            // Only the first view's tag is checked; the remaining views are not inspected here.
            Object tag = views[0].getTag();
            if (tag == null) {
               throw new RuntimeException("view must have a tag");
            }

            StringBuilder message;
            StringBuilder detail;
            // Only indices 1, 2, 4, 6, 7, 10, 12, 18, 20 and 22 are handled here. These are the
            // layouts whose bindings getDataBinder(View) builds from a View[]; every other index falls through to
            // null, even though getDataBinder(View) builds it.
            if (index == 1) {
               if (!"layout/component_address_map_0".equals(tag)) {
                  message = new StringBuilder();
                  detail = new StringBuilder();
                  detail.append("The tag for component_address_map is invalid. Received: ");
                  detail.append(tag);
                  message.append(detail.toString());
                  throw new IllegalArgumentException(message.toString());
               }

               return new ComponentAddressMapBinding(views);
            } else if (index == 2) {
               if ("layout/component_auction_0".equals(tag)) {
                  // Unlike the single-view method, which wraps one view, this branch hands the
                  // constructor every view the caller passed.
                  return new LotTimerBinding(views);
               } else {
                  detail = new StringBuilder();
                  detail.append("The tag for component_auction is invalid. Received: ");
                  detail.append(tag);
                  throw new IllegalArgumentException(detail.toString());
               }
            } else if (index == 4) {
               if (!"layout/component_fact_0".equals(tag)) {
                  detail = new StringBuilder();
                  detail.append("The tag for component_fact is invalid. Received: ");
                  detail.append(tag);
                  throw new IllegalArgumentException(detail.toString());
               }

               return new ImageTextBinding(views);
            } else if (index == 10) {
               if (!"layout/component_new_lot_0".equals(tag)) {
                  detail = new StringBuilder();
                  detail.append("The tag for component_new_lot is invalid. Received: ");
                  detail.append(tag);
                  throw new IllegalArgumentException(detail.toString());
               }

               return new TimerRowBindingImpl(views);
            } else if (index == 12) {
               if (!"layout/component_place_bid_0".equals(tag)) {
                  detail = new StringBuilder();
                  detail.append("The tag for component_place_bid is invalid. Received: ");
                  detail.append(tag);
                  throw new IllegalArgumentException(detail.toString());
               }

               return new SearchBarBinding(views);
            } else if (index == 18) {
               if (!"layout/component_small_auction_0".equals(tag)) {
                  detail = new StringBuilder();
                  detail.append("The tag for component_small_auction is invalid. Received: ");
                  detail.append(tag);
                  throw new IllegalArgumentException(detail.toString());
               }

               return new ComponentSmallAuctionBinding(views);
            } else if (index == 20) {
               if (!"layout/component_sticky_bid_0".equals(tag)) {
                  detail = new StringBuilder();
                  detail.append("The tag for component_sticky_bid is invalid. Received: ");
                  detail.append(tag);
                  throw new IllegalArgumentException(detail.toString());
               }

               return new ComponentStickyBidBinding(views);
            } else if (index == 22) {
               if ("layout/component_timer_0".equals(tag)) {
                  return new ComponentTimerBinding(views);
               } else {
                  detail = new StringBuilder();
                  detail.append("The tag for component_timer is invalid. Received: ");
                  detail.append(tag);
                  throw new IllegalArgumentException(detail.toString());
               }
            } else if (index == 6) {
               // The chain tests 6 and 7 after 22, but each index is tested only once, so the
               // order of branches does not change the result.
               if (!"layout/component_image_slider_0".equals(tag)) {
                  message = new StringBuilder();
                  detail = new StringBuilder();
                  detail.append("The tag for component_image_slider is invalid. Received: ");
                  detail.append(tag);
                  message.append(detail.toString());
                  throw new IllegalArgumentException(message.toString());
               }

               return new ImageSliderBindingImpl(views);
            } else {
               // Index 7 is the last branch; any other mapped index, such as 8 for
               // component_input, leaves the chain and returns null below.
               if (index == 7) {
                  if (!"layout/component_inline_bid_0".equals(tag)) {
                     message = new StringBuilder();
                     detail = new StringBuilder();
                     detail.append("The tag for component_inline_bid is invalid. Received: ");
                     detail.append(tag);
                     message.append(detail.toString());
                     throw new IllegalArgumentException(message.toString());
                  }

                  return new InlineBidBinding(views);
               }
            }
         }

         // Reached for ids absent from a and for mapped indices without a branch above; an empty
         // array has already returned earlier.
         return null;
      }
   }

   /**
    * Maps a tag string back to a layout id. It returns 0, which is never a valid Android resource
    * id, when the tag is null or has no entry.
    */
   @Override
   public final int getLayoutId(String tag) {
      int fallback = 0;
      // Returning early keeps null from ever being used as a lookup key.
      if (tag == null) {
         return 0;
      }

      // The cast expects Integer values, and any other type would throw ClassCastException; a null
      // result falls back to 0 through fallback.
      Integer layoutId = (Integer) LayoutIdLookup.keys.get(tag);
      return layoutId != null ? layoutId.intValue() : fallback;
   }
}
