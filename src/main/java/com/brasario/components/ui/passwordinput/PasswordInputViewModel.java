/*
 * Keeps the password text in a LiveData and derives each other LiveData from it by mapping every
 * new value through its own mapper, so all derived values refresh whenever the password is set.
 * The derived values are an error text plus a color and a drawable value for each of the length,
 * upper-case, lower-case and symbol rules. isPasswordValid applies the same kinds of checks
 * directly to a string, independent of the LiveData chain. onChange is a Boolean callback field
 * that this class only stores.
 */
package com.brasario.components.ui.passwordinput;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import uitext.UiText;

import validation.PasswordRules;

public final class PasswordInputViewModel {
    public final MutableLiveData<String> password = new MutableLiveData<>();
    /**
     * This mapper is built with this view model, unlike the other mappers, which are shared single
     * instances.
     */
    public final LiveData<UiText> passwordInputErrorLiveData = Transformations.map(password, new PasswordInputErrorLiveData(this));
    public final LiveData<Integer> charLimitColorLiveData = Transformations.map(password, CharLimitColorLiveData.INSTANCE);
    public final LiveData<Integer> charLimitDrawableLiveData = Transformations.map(password, CharLimitDrawableLiveData.INSTANCE);
    public final LiveData<Integer> upperCaseColorLiveData = Transformations.map(password, UpperCaseColorLiveData.INSTANCE);
    public final LiveData<Integer> upperCaseDrawableLiveData = Transformations.map(password, UpperCaseDrawableLiveData.INSTANCE);
    public final LiveData<Integer> lowerCaseColorLiveData = Transformations.map(password, LowerCaseColorLiveData.INSTANCE);
    public final LiveData<Integer> lowerCaseDrawableLiveData = Transformations.map(password, LowerCaseDrawableLiveData.INSTANCE);
    public final LiveData<Integer> symbolColorLiveData = Transformations.map(password, SymbolColorLiveData.INSTANCE);
    public final LiveData<Integer> symbolDrawableLiveData = Transformations.map(password, SymbolDrawableLiveData.INSTANCE);
    public Function1<? super Boolean, Unit> onChange;

    /**
     * Checks run in order (length, upper case, lower case, symbol) and the method returns false at
     * the first failure, so a 7-character password returns false without consulting any
     * PasswordRules pattern.
     */
    public final boolean isPasswordValid(String password) {
        // Exactly 8 characters meets the length rule.
        int doesPasswordContainMinimumRequiredLength = 8;
        boolean doesPasswordContainUpperCase = password.length() >= doesPasswordContainMinimumRequiredLength;
        // The single flag holds each check's result in turn.
        if (doesPasswordContainUpperCase) {
            doesPasswordContainUpperCase = PasswordRules.UPPER_CASE.matches(password);
            if (doesPasswordContainUpperCase) {
                doesPasswordContainUpperCase = PasswordRules.LOWER_CASE.matches(password);
                if (doesPasswordContainUpperCase) {
                    doesPasswordContainUpperCase = PasswordRules.SYMBOL.matches(password);
                    if (doesPasswordContainUpperCase) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
