/*
 * Forwards a tap to the owning ScorecardItem's onClickSpin, passing the header's notification view
 * and the flag captured at bind time.
 */
package app.scorecard

import android.view.View
import app.ui.binding2.DetailHeaderBinding

class NotificationClickListener(
    private val owner: ScorecardItem,
    private val binding: DetailHeaderBinding,
    private val hasNotification: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.onClickSpin(binding.notification, hasNotification)
    }
}
