package listener

import android.view.View

/**
 * A click listener made by a binding for one bound view. It forwards each click to [handler] with
 * [sourceId], so one handler can serve all of the binding's views.
 */
class ClickListener(
    private val handler: ClickHandler,
    private val sourceId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        handler.onClick(sourceId)
    }
}
