package bindings

import android.app.Activity
import android.content.Intent
import android.view.View
import app.ui.items.ExpandableHeaderItem
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.Group
import haptics.vibrate
import nl.brasario.auctionplatform.uibinding.VibrationType
import uitext.UiText

object BindingAdapters {

    /**
     * A header titled [title] (tinted [titleColor] when set) that opens and closes [content]; it
     * starts open when [expanded].
     */
    @JvmStatic
    fun createCollapsibleHeader(title: UiText, content: Group, expanded: Boolean, titleColor: Int?): ExpandableGroup =
        ExpandableGroup(ExpandableHeaderItem(title, titleColor), expanded).apply { add(content) }

    /**
     * Opens the test screen (endpoint and environment settings) on top of [activity]. Named by class name: the
     * test screens come into the build with their own area.
     */
    @JvmStatic
    fun startTestScreen(activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, "nl.brasario.auctionplatform.features.testscreen.presentation.TestScreenActivity"),
        )
    }

    /**
     * Gives haptic feedback of [type] through [view] (see haptics.vibrate).
     */
    @JvmStatic
    fun vibrate(view: View, type: VibrationType) {
        view.vibrate(type)
    }

    /** Shows [text] in [view], leaving it untouched when it already shows that text. */
    @JvmStatic
    fun setText(view: android.widget.TextView, text: CharSequence?) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, text)
    }

    /** Calls [textChanged] after every edit of [view], for two-way bound text. */
    @JvmStatic
    fun setTextWatcher(view: android.widget.TextView, textChanged: androidx.databinding.InverseBindingListener?) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(view, null, null, null, textChanged)
    }
}
