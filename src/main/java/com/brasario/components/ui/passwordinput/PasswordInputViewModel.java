package com.brasario.components.ui.passwordinput;

import functions.ActionInvoker;

import androidx.lifecycle.J_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.g_2;

import validation.PasswordRules;

public final class PasswordInputViewModel {
    public final K_2 password = new K_2();
    /**
     * Only the error derivation gets this view model; the others share stateless instances.
     */
    public final J_2 passwordInputErrorLiveData = g_2.s(password, new PasswordInputViewModel$passwordInputErrorLiveData$1(this));
    public final J_2 charLimitColorLiveData = g_2.s(password, PasswordInputViewModel$charLimitColorLiveData$1.instance);
    public final J_2 charLimitDrawableLiveData = g_2.s(password, PasswordInputViewModel$charLimitDrawableLiveData$1.instance);
    public final J_2 upperCaseColorLiveData = g_2.s(password, PasswordInputViewModel$upperCaseColorLiveData$1.instance);
    public final J_2 upperCaseDrawableLiveData = g_2.s(password, PasswordInputViewModel$upperCaseDrawableLiveData$1.instance);
    public final J_2 lowerCaseColorLiveData = g_2.s(password, PasswordInputViewModel$lowerCaseColorLiveData$1.instance);
    public final J_2 lowerCaseDrawableLiveData = g_2.s(password, PasswordInputViewModel$lowerCaseDrawableLiveData$1.instance);
    public final J_2 symbolColorLiveData = g_2.s(password, PasswordInputViewModel$symbolColorLiveData$1.instance);
    public final J_2 symbolDrawableLiveData = g_2.s(password, PasswordInputViewModel$symbolDrawableLiveData$1.instance);
    public ActionInvoker onChange;

    /**
     * A password is valid only with at least 8 characters and a match for the upper-case,
     * lower-case and symbol rules. The checks stop at the first failure, so a short password never
     * reaches the pattern checks.
     */
    public static final boolean isPasswordValid(PasswordInputViewModel passwordInputViewModel, String password) {
        int doesPasswordContainMinimumRequiredLength = 8;
        // The flag holds the result of each check in turn, not only the upper-case one.
        boolean doesPasswordContainUpperCase = password.length() >= doesPasswordContainMinimumRequiredLength;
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
