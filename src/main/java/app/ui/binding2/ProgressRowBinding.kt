/*
 * Binds one progress row from four plain values rather than live data: a progress amount, an ARGB
 * color for the indicator and the icon tint, a percentage formatted into titleView, and a label
 * shown in percentView. Each setter stores its value, raises one bit in dirtyFlags, notifies a
 * property change and requests a rebind. executeBindings then clears the bits and updates only the
 * views whose bit, or the full-rebind bit 16, is set.
 */
package app.ui.binding2

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.google.android.material.progressindicator.LinearProgressIndicator
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import nl.brasario.auctionplatform.R

/**
 * The trailing 0 is the number of observed local fields. Nothing is observed, so onFieldChange has
 * nothing to route and returns false.
 */
class ProgressRowBinding private constructor(root: View, os: Array<Any?>) : ViewDataBinding(null as DataBindingComponent?, root, 0) {
    /**
     * indicatorColor is an ARGB color used as is, not a resource id. These fields are public, but
     * writing them directly raises no bit; only the setters get the change onto the views.
     */
    @JvmField
    var indicatorColor: Int = 0
    // Bits: 1 progress, 2 indicator color, 4 percent, 8 label, 16 full rebind
    @JvmField
    var dirtyFlags: Long = -1
    @JvmField
    val indicator: LinearProgressIndicator
    @JvmField
    var label: String? = null
    @JvmField
    var percent: Int = 0
    @JvmField
    var progress: Int = 0
    @JvmField
    val percentView: AppCompatTextView
    @JvmField
    val titleView: TextView
    @JvmField
    val iconView: ImageFilterView

    init {
        this.indicator = os[3] as LinearProgressIndicator
        this.indicator.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        this.iconView = os[2] as ImageFilterView
        this.iconView.setTag(null)
        this.titleView = os[4] as TextView
        this.titleView.setTag(null)
        this.percentView = os[1] as AppCompatTextView
        this.percentView.setTag(null)
        setRootTag(root)
        // Sets dirtyFlags to 16. Before any setter runs, the first pass therefore applies progress
        // 0, color 0 (a fully transparent ARGB value), percent 0 and a null label.
        invalidateAll()
    }

    override fun executeBindings() {
        var argb: Int
        var progress: Int
        var percent: Int
        var label: String?
        val flags: Long
        // The flags are snapshotted and cleared under the lock the setters use, so a value set
        // during the pass is applied by the next one.
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        progress = this.progress
        argb = this.indicatorColor
        percent = this.percent
        label = this.label
        // Each mask is one setter bit plus 16: 17 for progress, 18 for color, 20 for percent, 24
        // for label. For example, setPercent(40) alone leaves flags at 4, so only flags and 20 is
        // nonzero and only titleView is rewritten.
        val progressFlag = flags and 17
        var indicatorTintFlag = flags and 18
        val percentTitleFlag = flags and 20
        val labelFlag = flags and 24
        var percentTitle: String? = null
        if (percentTitleFlag != 0L) {
            // The string is formatted only when its view will be written. It goes to titleView,
            // while label goes to percentView.
            percentTitle = this.titleView.getResources().getString(R.string.rating_percentage, percent)
        }
        if (indicatorTintFlag != 0L) {
            this.indicator.setIndicatorColor(argb)
            // setImageTintList needs API 21, so on older builds only the indicator takes the
            // color.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(ColorStateList.valueOf(argb))
            }
        }
        if (progressFlag != 0L) {
            this.indicator.setProgress(progress)
        }
        if (percentTitleFlag != 0L) {
            TextViewBindingAdapter.setText(this.titleView, percentTitle)
        }
        if (labelFlag != 0L) {
            this.percentView.setText(label)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 16 alone selects every mask.
            this.dirtyFlags = 16
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The value is stored before its bit is raised, so the pass that requestRebind schedules reads
     * the new value.
     */
    fun setPercent(percent: Int) {
        this.percent = percent
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    fun setIndicatorColor(colorStateList: Int) {
        this.indicatorColor = colorStateList
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    fun setLabel(label: String?) {
        this.label = label
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 8
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    /**
     * mapBindings fills a five-slot array from the root's tagged views. There are no includes or
     * id map, so slots 0 to 4 are the ones cast in init.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 5, null, null))

    /**
     * The layout's variables are set through the setters above, so no id is taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
