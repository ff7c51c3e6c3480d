package com.brasario.models.auction.banner

/**
 * Where a text banner is shown; id is the page id the banners/text endpoint takes. ALL banners are
 * site-wide, HOME banners belong to the home page.
 */
enum class BannerType(val id: Int) {
    ALL(0),
    HOME(1),
}
