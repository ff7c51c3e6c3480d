/*
 * Binds an email login form to a LoginViewModel. Four live data values set the email field's text,
 * its box stroke and hint color, its error text, and whether fourthButton is enabled. Typed text
 * flows back through callback. Observers and invalidateAll only OR bits into dirtyFlags under a
 * lock and ask for a rebind. executeBindings later takes and clears those bits, reads the matching
 * live data, and writes only the views whose mask matches.
 */
package app.ui.binding2

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.brasario.components.ui.toolbar.HammerLogoToolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import nl.brasario.auctionplatform.features.login.presentation.LoginViewModel
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import databinding.ViewDataBinding
import uitext.UiText
import ui.util.ViewUtils.Companion.setErrorText

/**
 * The private constructor receives the views as an array indexed by slot. Slots 10, 9, 11, 3, 2
 * and 1 are cast to the types the base class expects, in that order, so a layout whose views
 * differ in type fails here with a ClassCastException.
 */
class LoginFormBinding private constructor(root: View, os: Array<Any?>) : AbstractLoginFormBinding(null, root, os[10] as Button, os[9] as Button, os[11] as Button, os[3] as Button, os[2] as TextInputEditText, os[1] as TextInputLayout) {
    /**
     * Writes the typed address back to the view model's email; without a view model it is dropped.
     */
    @JvmField
    val callback: InverseBindingListener = InverseBindingListener {
        // getTextString reads the field's current text as a String, so the live data gets plain
        // text rather than an editable.
        val text = TextViewBindingAdapter.getTextString(this.inputField)
        val model = this.viewModel
        if (model != null) {
            model.emailInputTextLiveData.setValue(text)
        }
    }
    // Bits 1, 2, 4, 8 mark the view model's live data as changed, 32 a full rebind
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * Clears the tags on the three views the bindings write to and on the root layout, then
     * setRootTag tags the root.
     */
    init {
        val appBarLayout3 = os[4] as AppBarLayout
        val nestedScrollView4 = os[6] as NestedScrollView
        val imageView5 = os[8] as ImageView
        val toolbar6 = os[5] as HammerLogoToolbar
        val textView7 = os[7] as TextView
        this.fourthButton.setTag(null)
        this.inputField.setTag(null)
        this.inputLayout.setTag(null)
        (os[0] as CoordinatorLayout).setTag(null)
        setRootTag(root)
        // dirtyFlags starts at -1 with every bit set. This call replaces it with 32, so the first
        // executeBindings fills every view and attaches the text watcher.
        invalidateAll()
    }

    override fun executeBindings() {
        var colorLiveData: Int? = null
        var value: String? = null
        var buttonEnabled = false
        var error: UiText? = null
        val flags: Long
        // The flags are read and cleared under the same lock the change handlers use. A change
        // that lands while this pass runs sets a fresh bit for the next pass instead of being
        // lost.
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel: LoginViewModel? = this.viewModel
        // 63 covers bits 1 to 32. With none of them set, no live data is read at all.
        val flags2 = flags and 63
        if (flags2 != 0L) {
            // 49 is 1 | 16 | 32, so the email text is reread when it changed or on a wider rebind.
            // Masks 50, 52 and 56 follow the same pattern for bits 2, 4 and 8.
            if (flags and 49 != 0L) {
                val emailInputTextLiveData = if (viewModel != null)
                    viewModel.emailInputTextLiveData
                else
                    null
                // Index 0 is the local field id that onFieldChange turns into bit 1. With no view
                // model, null is registered and value stays null.
                this.updateLiveDataRegistration(0, emailInputTextLiveData)
                if (emailInputTextLiveData != null) {
                    value = emailInputTextLiveData.getValue()
                }
            }
            if (flags and 50 != 0L) {
                val emailInputStrokeColorLiveData = if (viewModel != null)
                    viewModel.emailInputStrokeColorLiveData
                else
                    null
                this.updateLiveDataRegistration(1, emailInputStrokeColorLiveData)
                if (emailInputStrokeColorLiveData != null) {
                    // The value is a color resource id, resolved below with
                    // ContextCompat.getColor.
                    colorLiveData = emailInputStrokeColorLiveData.getValue()
                }
            }
            if (flags and 52 != 0L) {
                val buttonEnabledLiveData = if (viewModel != null)
                    viewModel.buttonEnabledLiveData
                else
                    null
                this.updateLiveDataRegistration(2, buttonEnabledLiveData)
                // Both the view model and the live data value are nullable; null counts as false.
                buttonEnabled = (if (buttonEnabledLiveData != null) buttonEnabledLiveData.getValue() else null) ?: false
            }
            if (flags and 56 != 0L) {
                val emailInputErrorLiveData = if (viewModel != null)
                    viewModel.emailInputErrorLiveData
                else
                    null
                this.updateLiveDataRegistration(3, emailInputErrorLiveData)
                if (emailInputErrorLiveData != null) {
                    error = emailInputErrorLiveData.getValue()
                }
            }
        }
        // Views are written only after every flagged value is read. For example, flags of 4 reach
        // just this line, so only the button's enabled state changes.
        if (flags and 52 != 0L) {
            this.fourthButton.setEnabled(buttonEnabled)
        }
        if (flags and 49 != 0L) {
            // TextViewBindingAdapter.setText skips the write when the text already matches.
            // Echoing back what the user just typed through callback therefore doesn't reset the
            // field.
            TextViewBindingAdapter.setText(this.inputField, value)
        }
        if (flags and 32 != 0L) {
            // Runs only on bit 32, so the watcher is attached on a full rebind and not again on
            // each live data change.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.callback)
        }
        if (flags and 50 != 0L) {
            // A null color leaves both the box stroke and the hint color as they were. Otherwise
            // the same resolved color goes to both.
            if (colorLiveData != null) {
                this.inputLayout.setBoxStrokeColor(ContextCompat.getColor(this.inputLayout.getContext(), colorLiveData))
            }
            if (colorLiveData != null) {
                this.inputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this.inputLayout.getContext(), colorLiveData)))
            }
        }
        if (flags and 56 != 0L) {
            // Runs whenever bit 8, 16 or 32 is set, passing the error even when it is null.
            this.inputLayout.setErrorText(error)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the 32 left by invalidateAll, means a pass is still pending.
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits are dropped. Bit 32 alone already selects
            // every mask in executeBindings.
            this.dirtyFlags = 32
        }
        requestRebind()
    }

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Maps each registration index to one bit: 0 to 1, 1 to 2, 2 to 4, and 3 to 8 (handled
     * inline). Only fieldId 0 counts. Any other field id, or an unknown local id, sets nothing and
     * returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        var onChangeViewModelEmail: Boolean
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        onChangeViewModelEmail = false
                    } else if (fieldId == 0) {
                        synchronized(this) {
                            this.dirtyFlags = this.dirtyFlags or 8
                        }
                        onChangeViewModelEmail = true
                    } else {
                        onChangeViewModelEmail = false
                    }
                } else {
                    // Local field 2 is buttonEnabledLiveData, which raises bit 4.
                    onChangeViewModelEmail = this.onChangeViewModelEnabled(fieldId)
                }
            } else {
                // Local field 1 is emailInputStrokeColorLiveData, which raises bit 2.
                onChangeViewModelEmail = this.onChangeViewModelPassword(fieldId)
            }
        } else {
            onChangeViewModelEmail = this.onChangeViewModelEmail(fieldId)
        }
        return onChangeViewModelEmail
    }

    /**
     * Local field 0 is emailInputTextLiveData. The bit is set under the lock that executeBindings
     * reads it with.
     */
    fun onChangeViewModelEmail(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1
                return true
            }
        }
        return false
    }

    fun onChangeViewModelPassword(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2
                return true
            }
        }
        return false
    }

    fun onChangeViewModelEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 4
                return true
            }
        }
        return false
    }

    /**
     * Passes a slot count of 12, so the array indexes 0 to 11 are the ones cast by the private
     * constructor and the init block.
     */
    constructor(root: View) : this(root, ViewDataBinding.O(root, 12, null, sViewsWithIds))

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val sparseArray = SparseIntArray()
            sViewsWithIds = sparseArray

            // Each entry pairs a view id with the array slot that is cast above. Slots 4 to 11 are
            // listed here; slots 0 to 3 have no entry.
            sparseArray.put(2131427521, 4)
            sViewsWithIds.put(2131428829, 5)
            sViewsWithIds.put(2131427860, 6)
            sViewsWithIds.put(2131428966, 7)
            sViewsWithIds.put(2131427924, 8)
            sViewsWithIds.put(2131427731, 9)
            sViewsWithIds.put(2131427727, 10)
            sViewsWithIds.put(2131427732, 11)
        }
    }
}
