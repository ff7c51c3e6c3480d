/*
 * Returns the check icon when the whole value matches UPPER_CASE and the error icon otherwise.
 */
package com.brasario.components.ui.passwordinput

import com.brasario.components.R
import validation.UPPER_CASE

object UpperCaseDrawableLiveData : (String) -> Int {
    override fun invoke(value: String): Int {
        return if (value matches UPPER_CASE) R.drawable.ic_check else R.drawable.ic_error
    }
}
