/*
 * Calls the owning OrderItem's onClickReviewUrl with the stored url when the view is clicked.
 */
package app.ui

import android.view.View

class ReviewUrlClickListener(val owner: OrderItem, val url: String, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> owner.onClickReviewUrl(url)
            else -> owner.onClickReviewUrl(url)
        }
    }
}
