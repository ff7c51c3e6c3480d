/*
 * Returns the check icon for values of eight or more characters and the error icon otherwise.
 */
package com.brasario.components.ui.passwordinput

import com.brasario.components.R

object CharLimitDrawableLiveData : (String) -> Int {
    override fun invoke(value: String): Int {
        return if (value.length >= 8) R.drawable.ic_check else R.drawable.ic_error
    }
}
