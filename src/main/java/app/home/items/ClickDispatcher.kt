/*
 * Routes a click to a BannerDismissItem's callbacks by kind: 0 and 1 open the banner, and any
 * other value dismisses it.
 */
package app.home.items

import android.view.View

class ClickDispatcher(val owner: BannerDismissItem, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> this.owner.onClickBanner(this.owner.banner)
            1 -> this.owner.onClickBanner(this.owner.banner)
            else -> this.owner.onClickDismiss(this.owner.banner)
        }
    }
}
