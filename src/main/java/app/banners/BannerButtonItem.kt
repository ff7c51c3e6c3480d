package app.banners

/** The button of a banner; [onClickListener] is the () -> Unit it runs on a click. */
class BannerButtonItem(val onClickListener: Any)
