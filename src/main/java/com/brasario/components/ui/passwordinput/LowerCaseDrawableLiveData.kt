/*
 * Returns the check icon when the whole value matches LOWER_CASE and the error icon otherwise.
 */
package com.brasario.components.ui.passwordinput

import com.brasario.components.R
import validation.LOWER_CASE

object LowerCaseDrawableLiveData : (String) -> Int {
    override fun invoke(value: String): Int {
        return if (value matches LOWER_CASE) R.drawable.ic_check else R.drawable.ic_error
    }
}
