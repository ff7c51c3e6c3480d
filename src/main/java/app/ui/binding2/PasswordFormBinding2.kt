/*
 * Binds a password step to a PasswordViewModel. Six live data values set the password field's
 * text, its error and its box and hint color, two message TextViews, and whether submitButton is
 * enabled. Typed text flows back through callback. The screen sets the model through vm, which
 * raises bit 64, so every value is reread and every observer registration moves to the new model.
 * Observers only OR one bit each into dirtyFlags under a lock. executeBindings then clears the
 * bits, reads the flagged live data, and writes just the matching views.
 */
package app.ui.binding2

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.brasario.components.ui.toolbar.HammerLogoToolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import nl.brasario.auctionplatform.features.login.password.presentation.PasswordViewModel
import bindings.BindingAdapters
import uitext.UiText
import ui.util.ViewUtils.Companion.bindText
import ui.util.ViewUtils.Companion.setErrorText

/**
 * Slots 5, 14, 13, 4, 3, 2 and 1 go to the base class in its constructor's order: the bound button
 * (slot 5) follows the password's length, so it is the submit button; slot 13 has the helpButton
 * id. A layout with other view types fails these casts.
 */
class PasswordFormBinding2 private constructor(root: View, os: Array<Any?>) : LoginPasswordBaseBinding(null, root, os[5] as Button, os[14] as Button, os[13] as Button, os[4] as TextInputEditText, os[3] as TextInputLayout, os[2] as TextView, os[1] as TextView) {
    /**
     * Writes the typed password back to the view model's passwordText (two-way text).
     */
    @JvmField
    val callback: InverseBindingListener = InverseBindingListener {
        // The safe calls make this do nothing when no view model is set. Otherwise the value
        // written is the field's current text, or null.
        this.viewModel?.passwordText?.value = this.passwordInput.text?.toString()
    }
    // Bits 1 to 32 mark the view model's live data as changed, 64 a new view model, 128 a full rebind
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * dirtyFlags begins at -1. The invalidateAll at the end of this block replaces it with 128.
     * Before that, tags are cleared on the six views the bindings write to and on the root layout.
     */
    init {
        val appBarLayout3 = os[6] as AppBarLayout
        val nestedScrollView4 = os[8] as NestedScrollView
        val imageView5 = os[11] as ImageView
        val imageView6 = os[9] as ImageView
        val toolbar7 = os[7] as HammerLogoToolbar
        val textView8 = os[12] as TextView
        val textView9 = os[10] as TextView
        this.submitButton.setTag(null)
        this.passwordInput.setTag(null)
        this.passwordLayout.setTag(null)
        (os[0] as CoordinatorLayout).setTag(null)
        this.errorText.setTag(null)
        this.hintText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var value: String? = null
        var passError: UiText? = null
        var hint: UiText? = null
        var color: Int? = null
        var buttonEnabled = false
        var msg: UiText? = null
        val flags: Long
        // The flags are snapshotted and cleared under the lock the handlers use. A change arriving
        // mid-pass raises a bit for the next pass.
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel: PasswordViewModel? = this.viewModel
        // 255 covers all eight bits. Each mask below pairs one live data bit with 64 and 128. For
        // example, 193 is 128 | 64 | 1 for the password text, and 224 is 128 | 64 | 32 for the
        // error message.
        val flags2 = flags and 255
        if (flags2 != 0L) {
            if (flags and 193 != 0L) {
                val passLiveData = if (viewModel != null)
                    viewModel.passwordText
                else
                    null
                // Registration index 0 is the local field id that onFieldChange turns into bit 1.
                // Indexes 1 to 5 below pair with bits 2 to 32 in the same way.
                this.updateLiveDataRegistration(0, passLiveData)
                if (passLiveData != null) {
                    value = passLiveData.value
                }
            }
            if (flags and 194 != 0L) {
                val passErrorLiveData = if (viewModel != null)
                    viewModel.passwordError
                else
                    null
                this.updateLiveDataRegistration(1, passErrorLiveData)
                if (passErrorLiveData != null) {
                    passError = passErrorLiveData.value
                }
            }
            if (flags and 196 != 0L) {
                val loadingLiveData = if (viewModel != null)
                    viewModel.magicLinkMessage
                else
                    null
                this.updateLiveDataRegistration(2, loadingLiveData)
                if (loadingLiveData != null) {
                    // The magic link's sending state, shown in hintText.
                    hint = loadingLiveData.value
                }
            }
            if (flags and 200 != 0L) {
                val buttonColorLiveData = if (viewModel != null)
                    viewModel.loginButtonColor
                else
                    null
                this.updateLiveDataRegistration(3, buttonColorLiveData)
                if (buttonColorLiveData != null) {
                    color = buttonColorLiveData.value
                }
            }
            if (flags and 208 != 0L) {
                val confirmLiveData = if (viewModel != null)
                    viewModel.buttonEnabledLiveData
                else
                    null
                this.updateLiveDataRegistration(4, confirmLiveData)
                // safeUnbox turns a null Boolean, from a missing view model or an unset value,
                // into false. The button stays disabled until the value is true.
                buttonEnabled = ViewDataBinding.safeUnbox(if (confirmLiveData != null) confirmLiveData.value else null)
            }
            if (flags and 224 != 0L) {
                val newPassLiveData = if (viewModel != null)
                    viewModel.errorMessage
                else
                    null
                this.updateLiveDataRegistration(5, newPassLiveData)
                if (newPassLiveData != null) {
                    // The error message live data feeds errorText as a UiText.
                    msg = newPassLiveData.value
                }
            }
        }
        if (flags and 208 != 0L) {
            // All values are read before any view is written. With flags of 16, only this line
            // runs.
            this.submitButton.setEnabled(buttonEnabled)
        }
        if (flags and 193 != 0L) {
            BindingAdapters.setText(this.passwordInput, value)
        }
        if (flags and 128 != 0L) {
            // Attached only on bit 128, so a new view model (bit 64) keeps the existing watcher.
            // callback reads this.viewModel when it fires, so it writes to whichever model is
            // current.
            BindingAdapters.setTextWatcher(this.passwordInput, this.callback)
        }
        if (flags and 200 != 0L) {
            // color is a color resource id resolved against the layout's context. When it is null,
            // both the stroke color and the hint color stay unchanged.
            if (color != null) {
                this.passwordLayout.setBoxStrokeColor(ContextCompat.getColor(this.passwordLayout.getContext(), color))
            }
            if (color != null) {
                this.passwordLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this.passwordLayout.getContext(), color)))
            }
        }
        if (flags and 194 != 0L) {
            this.passwordLayout.setErrorText(passError)
        }
        if (flags and 224 != 0L) {
            // errorText shows errorMessage and hintText shows magicLinkMessage. Each receives null
            // when the view model or its value is missing.
            this.errorText.bindText(msg)
        }
        if (flags and 196 != 0L) {
            this.hintText.bindText(hint)
        }
    }

    /**
     * The view model, as the screen sets it; setting it rereads every value (bit 64).
     */
    var vm: PasswordViewModel?
        get() = this.viewModel
        set(value) {
            // The model is stored before the bit is raised, so the pass that requestRebind
            // schedules reads it. Setting vm to null gives null to the text, error and message
            // setters, keeps the colors, and disables the button.
            this.viewModel = value
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 64
            }
            requestRebind()
        }

    /**
     * The view model is set through vm; no variable is taken by id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Assigns 128 instead of ORing, which drops pending bits. Every mask in executeBindings
     * includes 128.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 128
        }
        requestRebind()
    }

    /**
     * Maps index 0 to bit 1, 1 to 2, 2 to 4, 3 to 8 and 4 to 16, and index 5 to 32 inline. Only
     * fieldId 0 counts; any other field id or unknown local id returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> this.onChangeViewModelEmail2(fieldId)
            1 -> this.onChangeViewModelPassword(fieldId)
            2 -> this.onChangeViewModelConfirm(fieldId)
            3 -> this.onChangeViewModelNewPassword(fieldId)
            4 -> this.onChangeViewModelLoading(fieldId)
            5 -> if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 32
                }
                true
            } else {
                false
            }
            else -> false
        }
    }

    /**
     * Local field 0 is passwordText, which raises bit 1.
     */
    fun onChangeViewModelEmail2(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1
                return true
            }
        }
        return false
    }

    /**
     * Local field 1 is passwordError; it raises bit 2.
     */
    fun onChangeViewModelPassword(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2
                return true
            }
        }
        return false
    }

    /**
     * Local field 2 is magicLinkMessage; it raises bit 4.
     */
    fun onChangeViewModelConfirm(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 4
                return true
            }
        }
        return false
    }

    /**
     * Local field 3 is loginButtonColor, which raises bit 8.
     */
    fun onChangeViewModelNewPassword(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 8
                return true
            }
        }
        return false
    }

    /**
     * Local field 4 is buttonEnabledLiveData; it raises bit 16.
     */
    fun onChangeViewModelLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 16
                return true
            }
        }
        return false
    }

    /**
     * A slot count of 15 makes indexes 0 to 14 available, the highest being slot 14, which is cast
     * in the super call.
     */
    constructor(root: View) : this(root, databinding.ViewDataBinding.O(root, 15, null, sViewsWithIds))

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val sparseArray = SparseIntArray()
            sViewsWithIds = sparseArray

            // Each entry pairs a view id with the slot that the constructor or the init block
            // casts. Slots 6 to 14 are listed here.
            sparseArray.put(2131427521, 6)
            sViewsWithIds.put(2131428829, 7)
            sViewsWithIds.put(2131427860, 8)
            sViewsWithIds.put(2131428301, 9)
            sViewsWithIds.put(2131428958, 10)
            sViewsWithIds.put(2131427924, 11)
            sViewsWithIds.put(2131428906, 12)
            sViewsWithIds.put(2131427732, 13)
            sViewsWithIds.put(2131427730, 14)
        }
    }
}
