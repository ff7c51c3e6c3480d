/*
 * Maps each data-binding layout tag of the components module to its layout resource id, so a tag
 * read from an inflated root view leads back to the layout to bind. The map is filled once, in the
 * static block, when the class is first loaded. A lookup of a tag that is not listed gets null,
 * and callers must handle that.
 */
package lookup;

import java.util.HashMap;

import nl.brasario.auctionplatform.R;

/**
 * The layout tags of the UI components module and their layout ids, read by
 * com.brasario.components.DataBinderMapperImpl.getLayoutId. Each tag is "layout/" followed by the
 * layout name and "_0", as the root view of that layout carries it.
 */
public final class LayoutIdLookup {
   /**
    * 26 is the number of entries put below. A new layout needs its own put in the static block.
    */
   public static final HashMap<String, Integer> keys = new HashMap<>(26);

   static {
      keys.put("layout/component_address_map_0", R.layout.component_address_map);
      keys.put("layout/component_auction_0", R.layout.component_auction);
      keys.put("layout/component_consent_switch_0", R.layout.component_consent_switch);
      keys.put("layout/component_fact_0", R.layout.component_fact);
      keys.put("layout/component_hanging_points_0", R.layout.component_hanging_points);
      keys.put("layout/component_image_slider_0", R.layout.component_image_slider);
      keys.put("layout/component_inline_bid_0", R.layout.component_inline_bid);
      keys.put("layout/component_input_0", R.layout.component_input);
      keys.put("layout/component_map_0", R.layout.component_map);
      keys.put("layout/component_new_lot_0", R.layout.component_new_lot);
      keys.put("layout/component_password_input_0", R.layout.component_password_input);
      keys.put("layout/component_place_bid_0", R.layout.component_place_bid);
      keys.put("layout/component_rating_bar_0", R.layout.component_rating_bar);
      // Whole tags are compared, so the rating bar and the large rating bar are separate entries,
      // each with its own id.
      keys.put("layout/component_rating_bar_large_0", R.layout.component_rating_bar_large);
      keys.put("layout/component_search_0", R.layout.component_search);
      keys.put("layout/component_setting_row_0", R.layout.component_setting_row);
      keys.put("layout/component_settings_0", R.layout.component_settings);
      keys.put("layout/component_small_auction_0", R.layout.component_small_auction);
      keys.put("layout/component_spin_wheel_0", R.layout.component_spin_wheel);
      keys.put("layout/component_sticky_bid_0", R.layout.component_sticky_bid);
      keys.put("layout/component_subcategory_0", R.layout.component_subcategory);
      keys.put("layout/component_timer_0", R.layout.component_timer);
      keys.put("layout/component_toggle_0", R.layout.component_toggle);
      keys.put("layout/component_tri_toggle_0", R.layout.component_tri_toggle);
      // The list items are mapped the same way as the components, by their full tag.
      keys.put("layout/item_address_0", R.layout.item_address);
      keys.put("layout/item_review_promo_0", R.layout.item_review_promo);
   }

   /**
    * The class only holds the static map and is never instantiated.
    */
   private LayoutIdLookup() {
   }
}
