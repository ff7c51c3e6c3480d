/*
 * Static map from layout tag strings to integer layout ids, filled once when the class is first
 * initialized. Most entries are added two at a time through helpers.HashHelper.putPair, and a few
 * are added with direct puts. The map is public, raw-typed and mutable, so any code that reads it
 * sees the same shared instance.
 */
package app.di;

import java.util.HashMap;

// Maps layout tags to their layout resource ids
public abstract class LayoutKeys {

    /**
     * Raw HashMap: keys and values are not type-checked, so callers must cast what they read.
     */
    public static final HashMap layoutIds;

    static {
        // The 74 tag strings below fit within an initial capacity of 74. HashMap rounds that up to
        // a 128-slot table that holds 96 entries before it resizes, so filling the map never
        // rehashes.
        HashMap hashMap = new HashMap(74);
        // Published before it is filled. The first putPair call uses the local variable and later
        // calls use the field, but both refer to the same map.
        layoutIds = hashMap;
        // Each putPair call takes an id, the map, a tag, a second id and a second tag, in that
        // order.
        helpers.HashHelper.putPair(2131624054, hashMap, "layout/dialog_achievement_0", 2131624055, "layout/dialog_consent_0");
        helpers.HashHelper.putPair(2131624056, layoutIds, "layout/dialog_consent_details_0", 2131624057, "layout/dialog_favorite_error_0");
        helpers.HashHelper.putPair(2131624058, layoutIds, "layout/dialog_language_promo_0", 2131624060, "layout/dialog_location_0");
        helpers.HashHelper.putPair(2131624061, layoutIds, "layout/dialog_phone_number_exist_0", 2131624062, "layout/dialog_redirect_0");
        helpers.HashHelper.putPair(2131624063, layoutIds, "layout/dialog_spin_wheel_0", 2131624068, "layout/fragment_account_0");
        helpers.HashHelper.putPair(2131624069, layoutIds, "layout/fragment_account_welcome_0", 2131624070, "layout/fragment_address_0");
        helpers.HashHelper.putPair(2131624074, layoutIds, "layout/fragment_auctions_map_0", 2131624075, "layout/fragment_auctions_map_auction_0");
        helpers.HashHelper.putPair(2131624076, layoutIds, "layout/fragment_auctions_map_filter_0", 2131624080, "layout/fragment_category_0");
        helpers.HashHelper.putPair(2131624081, layoutIds, "layout/fragment_category_picker_0", 2131624082, "layout/fragment_contact_info_0");
        helpers.HashHelper.putPair(2131624083, layoutIds, "layout/fragment_customer_service_0", 2131624084, "layout/fragment_direct_buy_0");
        helpers.HashHelper.putPair(2131624085, layoutIds, "layout/fragment_edit_password_0", 2131624089, "layout/fragment_how_it_works_0");
        helpers.HashHelper.putPair(2131624091, layoutIds, "layout/fragment_in_your_area_0", 2131624093, "layout/fragment_language_region_0");
        helpers.HashHelper.putPair(2131624094, layoutIds, "layout/fragment_login_0", 2131624095, "layout/fragment_login_magic_link_0");
        helpers.HashHelper.putPair(2131624096, layoutIds, "layout/fragment_maintenance_0", 2131624099, "layout/fragment_newsletter_0");
        helpers.HashHelper.putPair(2131624100, layoutIds, "layout/fragment_notification_0", 2131624101, "layout/fragment_notificationpromo_0");
        helpers.HashHelper.putPair(2131624105, layoutIds, "layout/fragment_partner_info_0", 2131624106, "layout/fragment_password_0");
        helpers.HashHelper.putPair(2131624107, layoutIds, "layout/fragment_personal_info_0", 2131624108, "layout/fragment_phone_verify_0");
        helpers.HashHelper.putPair(2131624109, layoutIds, "layout/fragment_privacy_and_terms_0", 2131624113, "layout/fragment_registration_0");
        helpers.HashHelper.putPair(2131624114, layoutIds, "layout/fragment_registration_magic_link_0", 2131624115, "layout/fragment_reset_password_0");
        helpers.HashHelper.putPair(2131624117, layoutIds, "layout/fragment_scorecard_0", 2131624120, "layout/fragment_select_language_region_0");
        // One id is shared by two tags, the default layout and the w840dp variant. For example,
        // layout-w840dp/fragment_single_auction_detail_0 and
        // layout/fragment_single_auction_detail_0 both resolve to 2131624121.
        Integer fragmentSingleAuctionDetailId = 2131624121;
        layoutIds.put("layout/fragment_single_auction_detail_0", fragmentSingleAuctionDetailId);
        layoutIds.put("layout-w840dp/fragment_single_auction_detail_0", fragmentSingleAuctionDetailId);
        // Single tags that have no pair partner are put directly.
        layoutIds.put("layout/fragment_test_screen_customep_0", 2131624123);
        layoutIds.put("layout/fragment_theme_option_0", 2131624125);
        // After the direct puts, pair calls resume with the same argument order.
        helpers.HashHelper.putPair(2131624126, layoutIds, "layout/fragment_update_time_0", 2131624211, "layout/include_auction_detail_toolbar_0");
        helpers.HashHelper.putPair(2131624224, layoutIds, "layout/include_consent_settings_0", 2131624229, "layout/include_language_region_button_0");
        helpers.HashHelper.putPair(2131624235, layoutIds, "layout/include_partner_info_0", 2131624256, "layout/item_categories_0");
        helpers.HashHelper.putPair(2131624264, layoutIds, "layout/item_comment_0", 2131624269, "layout/item_direct_deal_block_0");
        helpers.HashHelper.putPair(2131624278, layoutIds, "layout/item_fact_0", 2131624280, "layout/item_home_category_0");
        helpers.HashHelper.putPair(2131624283, layoutIds, "layout/item_how_it_works_0", 2131624285, "layout/item_image_carousel_0");
        helpers.HashHelper.putPair(2131624290, layoutIds, "layout/item_location_empty_0", 2131624292, "layout/item_location_permission_0");
        helpers.HashHelper.putPair(2131624297, layoutIds, "layout/item_medal_0", 2131624302, "layout/item_notification_0");
        helpers.HashHelper.putPair(2131624319, layoutIds, "layout/item_rating_linear_bar_0", 2131624322, "layout/item_review_summary_0");
        helpers.HashHelper.putPair(2131624324, layoutIds, "layout/item_scorecard_header_0", 2131624326, "layout/item_section_header_0");
        helpers.HashHelper.putPair(2131624327, layoutIds, "layout/item_see_more_medals_0", 2131624332, "layout/item_spin_and_win_0");
        helpers.HashHelper.putPair(2131624336, layoutIds, "layout/item_text_banner_0", 2131624340, "layout/item_video_carousel_0");
        helpers.HashHelper.putPair(2131624345, layoutIds, "layout/item_your_stats_0", 2131624421, "layout/sheet_change_phone_number_0");
        helpers.HashHelper.putPair(2131624422, layoutIds, "layout/sheet_complete_profile_0", 2131624423, "layout/sheet_delete_account_0");
        helpers.HashHelper.putPair(2131624424, layoutIds, "layout/sheet_forgot_password_0", 2131624425, "layout/sheet_web_view_check_0");
    }
}
