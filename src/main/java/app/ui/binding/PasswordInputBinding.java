/*
 * Binds a password field and four status text views to a PasswordInputViewModel. Ten of the view
 * model's LiveData are observed, each under its own local field index, and their values drive the
 * field's text, the layout's error, and each status view's start drawable and text color. The
 * setter, the LiveData callbacks routed through onFieldChange, and invalidateAll each record their
 * change as bits in dirtyFlags. executeBindings later reads and clears those bits and touches only
 * the views they select. Typing flows back the other way: the text watcher writes the field's text
 * into the view model's password LiveData.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;

import com.brasario.components.ui.passwordinput.PasswordInputViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ui.util.ViewUtils;
import uitext.UiText;

public final class PasswordInputBinding extends ViewDataBinding {

    /**
     * Read at each pass and by the text watcher. While it is null, typed text is dropped and every
     * bound value is null.
     */
    private PasswordInputViewModel mViewModel;
    public final TextInputEditText passwordEditText;
    public final TextInputLayout inputLayoutPwd;
    public final AppCompatTextView errorText;
    public final AppCompatTextView helperText;
    public final AppCompatTextView counterText;
    public final AppCompatTextView suffixText;
    /**
     * Created once per binding but installed on the field only when bit 2048 is set, which happens
     * through invalidateAll.
     */
    public final InverseBindingListener textWatcher;
    // Bits 0-9 follow the observed LiveData fields; 2048 requests a full rebind.
    public long dirtyFlags;

    /**
     * mapBindings collects the seven bound views under view into an array indexed 0 to 6, which
     * the private constructor reads by position.
     */
    public PasswordInputBinding(View view) {
        // The views are mapped before the superclass constructor runs.
        this(view, mapBindings((DataBindingComponent) null, view, 7, null, null));
    }

    private PasswordInputBinding(View view, Object[] bindings) {
        // Ten is the number of observable local fields, matching the indices 0 to 9 passed to
        // updateLiveDataRegistration in executeBindings.
        super((DataBindingComponent) null, view, 10);
        // Binding indices: 0 is the root LinearLayoutCompat, 1 the TextInputLayout, 2 the edit
        // text, and 3 to 6 the status views. A cast fails with ClassCastException if the layout
        // holds other view types at those positions.
        TextInputEditText editText = (TextInputEditText) bindings[2];
        this.passwordEditText = editText;
        TextInputLayout layout = (TextInputLayout) bindings[1];
        this.inputLayoutPwd = layout;
        AppCompatTextView textView = (AppCompatTextView) bindings[3];
        this.errorText = textView;
        AppCompatTextView textView2 = (AppCompatTextView) bindings[5];
        this.helperText = textView2;
        AppCompatTextView textView3 = (AppCompatTextView) bindings[6];
        this.counterText = textView3;
        AppCompatTextView textView4 = (AppCompatTextView) bindings[4];
        this.suffixText = textView4;
        // Two-way binding: each edit is written back to the view model's password.
        this.textWatcher = () -> {
            String typed = TextViewBindingAdapter.getTextString(this.passwordEditText);
            PasswordInputViewModel current = this.mViewModel;
            // Before setViewModel is called, or after it is given null, the typed text is dropped
            // rather than stored.
            if (current != null) {
                current.password.setValue(typed);
            }
        };
        // -1 marks everything dirty, but invalidateAll at the end replaces it with 2048 alone.
        // That still selects every branch, because each mask in executeBindings includes 2048.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find the views.
        this.passwordEditText.setTag(null);
        this.inputLayoutPwd.setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[0];
        linearLayoutCompat.setTag(null);
        this.errorText.setTag(null);
        this.helperText.setTag(null);
        this.counterText.setTag(null);
        this.suffixText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // Schedules the first pass; the views show no bound values until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        // Snapshot and clear under the lock. A change reported while this pass runs then sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PasswordInputViewModel viewModel3 = this.mViewModel;
        Integer viewModelEnabledValue = null;
        UiText passwordViewModelPasswordInputError;
        Integer viewModelLabelColorValue;
        Integer viewModelHintColorValue;
        Integer viewModelErrorDrawableValue;
        Integer viewModelErrorColorValue;
        String viewModelTextGetValue;
        Integer viewModelSuffixDrawableValue;
        Integer viewModelSuffixColorValue;
        Integer viewModelInputTypeValue;
        // 4095 covers bits 0 to 11. Each mask below is one LiveData bit plus 1024 (view model
        // replaced) and 2048 (full rebind): 3073 = 1 + 1024 + 2048, 3074 = 2 + 1024 + 2048, up to
        // 3584 = 512 + 1024 + 2048. A new view model therefore rereads all ten LiveData, while a
        // single LiveData change rereads only its own.
        if ((dirtyFlags2 & 4095) != 0) {
            if ((dirtyFlags2 & 3073) != 0) {
                LiveData<UiText> passwordInputError;
                if (viewModel3 != null) {
                    passwordInputError = viewModel3.passwordInputErrorLiveData;
                } else {
                    passwordInputError = null;
                }
                // Registering under index 0 makes a later change of this LiveData reach
                // onFieldChange with localFieldId 0, which sets bit 1. Passing null ends the
                // previous observation, so a replaced or null view model stops feeding updates.
                updateLiveDataRegistration(0, passwordInputError);
                if (passwordInputError != null) {
                    // A LiveData that was never given a value also yields null here, the same as a
                    // missing view model.
                    passwordViewModelPasswordInputError = passwordInputError.getValue();
                } else {
                    passwordViewModelPasswordInputError = null;
                }
            } else {
                passwordViewModelPasswordInputError = null;
            }
            if ((dirtyFlags2 & 3074) != 0) {
                LiveData<Integer> labelColor;
                if (viewModel3 != null) {
                    labelColor = viewModel3.charLimitColorLiveData;
                } else {
                    labelColor = null;
                }
                // Each block keeps the rule that registration index n pairs with bit 1 << n;
                // onFieldChange relies on it, e.g. index 1 with bit 2.
                updateLiveDataRegistration(1, labelColor);
                if (labelColor != null) {
                    viewModelLabelColorValue = labelColor.getValue();
                } else {
                    viewModelLabelColorValue = null;
                }
            } else {
                viewModelLabelColorValue = null;
            }
            if ((dirtyFlags2 & 3076) != 0) {
                LiveData<Integer> hintColor;
                if (viewModel3 != null) {
                    hintColor = viewModel3.upperCaseColorLiveData;
                } else {
                    hintColor = null;
                }
                updateLiveDataRegistration(2, hintColor);
                if (hintColor != null) {
                    viewModelHintColorValue = hintColor.getValue();
                } else {
                    viewModelHintColorValue = null;
                }
            } else {
                viewModelHintColorValue = null;
            }
            if ((dirtyFlags2 & 3080) != 0) {
                LiveData<Integer> errorDrawable;
                if (viewModel3 != null) {
                    errorDrawable = viewModel3.charLimitDrawableLiveData;
                } else {
                    errorDrawable = null;
                }
                updateLiveDataRegistration(3, errorDrawable);
                if (errorDrawable != null) {
                    viewModelErrorDrawableValue = errorDrawable.getValue();
                } else {
                    viewModelErrorDrawableValue = null;
                }
            } else {
                viewModelErrorDrawableValue = null;
            }
            if ((dirtyFlags2 & 3088) != 0) {
                LiveData<Integer> errorColor;
                if (viewModel3 != null) {
                    errorColor = viewModel3.lowerCaseDrawableLiveData;
                } else {
                    errorColor = null;
                }
                updateLiveDataRegistration(4, errorColor);
                if (errorColor != null) {
                    viewModelErrorColorValue = errorColor.getValue();
                } else {
                    viewModelErrorColorValue = null;
                }
            } else {
                viewModelErrorColorValue = null;
            }
            if ((dirtyFlags2 & 3104) != 0) {
                LiveData<String> text;
                if (viewModel3 != null) {
                    text = viewModel3.password;
                } else {
                    text = null;
                }
                updateLiveDataRegistration(5, text);
                if (text != null) {
                    viewModelTextGetValue = text.getValue();
                } else {
                    viewModelTextGetValue = null;
                }
            } else {
                viewModelTextGetValue = null;
            }
            if ((dirtyFlags2 & 3136) != 0) {
                LiveData<Integer> suffixDrawable;
                if (viewModel3 != null) {
                    suffixDrawable = viewModel3.upperCaseDrawableLiveData;
                } else {
                    suffixDrawable = null;
                }
                updateLiveDataRegistration(6, suffixDrawable);
                if (suffixDrawable != null) {
                    viewModelSuffixDrawableValue = suffixDrawable.getValue();
                } else {
                    viewModelSuffixDrawableValue = null;
                }
            } else {
                viewModelSuffixDrawableValue = null;
            }
            if ((dirtyFlags2 & 3200) != 0) {
                LiveData<Integer> suffixColor;
                if (viewModel3 != null) {
                    suffixColor = viewModel3.lowerCaseColorLiveData;
                } else {
                    suffixColor = null;
                }
                updateLiveDataRegistration(7, suffixColor);
                if (suffixColor != null) {
                    viewModelSuffixColorValue = suffixColor.getValue();
                } else {
                    viewModelSuffixColorValue = null;
                }
            } else {
                viewModelSuffixColorValue = null;
            }
            if ((dirtyFlags2 & 3328) != 0) {
                LiveData<Integer> inputType;
                if (viewModel3 != null) {
                    inputType = viewModel3.symbolDrawableLiveData;
                } else {
                    inputType = null;
                }
                updateLiveDataRegistration(8, inputType);
                if (inputType != null) {
                    viewModelInputTypeValue = inputType.getValue();
                } else {
                    viewModelInputTypeValue = null;
                }
            } else {
                viewModelInputTypeValue = null;
            }
            // viewModelEnabledValue already starts as null at its declaration, so this block needs
            // no else branch.
            if ((dirtyFlags2 & 3584) != 0) {
                LiveData<Integer> enabled;
                if (viewModel3 != null) {
                    enabled = viewModel3.symbolColorLiveData;
                } else {
                    enabled = null;
                }
                updateLiveDataRegistration(9, enabled);
                if (enabled != null) {
                    viewModelEnabledValue = enabled.getValue();
                }
            }
        } else {
            // No bit is set, so every value is null; since every write below is guarded by the
            // same masks, no view is touched either.
            viewModelEnabledValue = null;
            passwordViewModelPasswordInputError = null;
            viewModelLabelColorValue = null;
            viewModelHintColorValue = null;
            viewModelErrorDrawableValue = null;
            viewModelErrorColorValue = null;
            viewModelTextGetValue = null;
            viewModelSuffixDrawableValue = null;
            viewModelSuffixColorValue = null;
            viewModelInputTypeValue = null;
        }
        if ((dirtyFlags2 & 3104) != 0) {
            // The adapter leaves the field alone when its text already equals the value, so the
            // watcher's write-back into password does not loop back into the field.
            TextViewBindingAdapter.setText(this.passwordEditText, viewModelTextGetValue);
        }
        if ((dirtyFlags2 & 2048) != 0) {
            // Only on a full rebind. A new view model reuses the installed watcher, which reads
            // mViewModel at each edit.
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, this.textWatcher);
        }
        if ((dirtyFlags2 & 3073) != 0) {
            // The one error value feeds both the layout's error and the setVisibleUnlessEmpty call
            // for each of the four status views.
            ViewUtils.setErrorText(this.inputLayoutPwd, passwordViewModelPasswordInputError);
            ViewUtils.setVisibleUnlessEmpty(this.errorText, passwordViewModelPasswordInputError);
            ViewUtils.setVisibleUnlessEmpty(this.helperText, passwordViewModelPasswordInputError);
            ViewUtils.setVisibleUnlessEmpty(this.counterText, passwordViewModelPasswordInputError);
            ViewUtils.setVisibleUnlessEmpty(this.suffixText, passwordViewModelPasswordInputError);
        }
        // Pairings: errorText takes charLimitDrawable and charLimitColor, helperText takes
        // lowerCaseDrawable and lowerCaseColor, counterText takes symbolDrawable and symbolColor,
        // and suffixText takes upperCaseDrawable and upperCaseColor.
        if ((dirtyFlags2 & 3080) != 0) {
            ViewUtils.setStartDrawableRes(this.errorText, viewModelErrorDrawableValue);
        }
        if ((dirtyFlags2 & 3074) != 0) {
            ViewUtils.setTextColorRes(this.errorText, viewModelLabelColorValue);
        }
        if ((dirtyFlags2 & 3088) != 0) {
            ViewUtils.setStartDrawableRes(this.helperText, viewModelErrorColorValue);
        }
        if ((dirtyFlags2 & 3200) != 0) {
            ViewUtils.setTextColorRes(this.helperText, viewModelSuffixColorValue);
        }
        if ((dirtyFlags2 & 3328) != 0) {
            ViewUtils.setStartDrawableRes(this.counterText, viewModelInputTypeValue);
        }
        if ((dirtyFlags2 & 3584) != 0) {
            ViewUtils.setTextColorRes(this.counterText, viewModelEnabledValue);
        }
        if ((dirtyFlags2 & 3136) != 0) {
            ViewUtils.setStartDrawableRes(this.suffixText, viewModelSuffixDrawableValue);
        }
        if ((dirtyFlags2 & 3076) != 0) {
            ViewUtils.setTextColorRes(this.suffixText, viewModelHintColorValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit waits for a pass, including the full-rebind bit set at
            // construction.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so pending bits are replaced. This loses nothing, because 2048
            // alone reaches every branch.
            dirtyFlags = 2048;
        }
        requestRebind();
    }

    public PasswordInputViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bit 1024 makes all ten LiveData be read and registered again from the new view model.
     */
    public final void setViewModel(PasswordInputViewModel viewModel) {
        // Written before the flag, so the pass scheduled below sees the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        // requestRebind schedules the pass; several setter calls made before it runs are merged
        // through the ORed bits.
        requestRebind();
    }

    /**
     * The variables are set through their setters; no variable is taken by id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, and each case sets bit 1
        // << localFieldId. For example, a change of symbolColorLiveData, registered as 9, sets
        // 512. Returning true makes the library request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelText(fieldId);
            case 1:
                return onChangeViewModelVisible(fieldId);
            case 2:
                return onChangeViewModelHint(fieldId);
            case 3:
                return onChangeViewModelError(fieldId);
            case 4:
                return onChangeViewModelCounter(fieldId);
            case 5:
                return onChangeViewModelSuffix(fieldId);
            case 6:
                return onChangeViewModelLabel(fieldId);
            case 7:
                return onChangeViewModelHelper(fieldId);
            case 8:
                return onChangeViewModelEnabled(fieldId);
            case 9:
                // Only fieldId 0 is taken; any other id returns false and leaves the flags alone.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Handles local field 1, the charLimitColorLiveData registration. It sets bit 2, so the next
     * pass rereads that LiveData and recolors errorText.
     */
    public final boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles local field 3, charLimitDrawableLiveData. It sets bit 8, which refreshes errorText's
     * start drawable.
     */
    public final boolean onChangeViewModelError(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles local field 7, lowerCaseColorLiveData. It sets bit 128, which recolors helperText.
     */
    public final boolean onChangeViewModelHelper(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Handles local field 4, lowerCaseDrawableLiveData. It sets bit 16, which refreshes
     * helperText's start drawable.
     */
    public final boolean onChangeViewModelCounter(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Handles local field 0, passwordInputErrorLiveData. It sets bit 1, which refreshes the layout
     * error and all four status views.
     */
    public final boolean onChangeViewModelText(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles local field 5, the password LiveData. It sets bit 32, which rewrites the edit text
     * unless the text is already equal.
     */
    public final boolean onChangeViewModelSuffix(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Handles local field 8, symbolDrawableLiveData. It sets bit 256, which refreshes
     * counterText's start drawable.
     */
    public final boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Handles local field 2, upperCaseColorLiveData. It sets bit 4, which recolors suffixText.
     */
    public final boolean onChangeViewModelHint(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles local field 6, upperCaseDrawableLiveData. It sets bit 64, which refreshes
     * suffixText's start drawable.
     */
    public final boolean onChangeViewModelLabel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }
}
