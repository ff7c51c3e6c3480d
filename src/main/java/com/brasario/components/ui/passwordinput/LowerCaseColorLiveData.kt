/*
 * Returns green when the whole value matches LOWER_CASE and gray otherwise.
 */
package com.brasario.components.ui.passwordinput

import com.brasario.components.R
import validation.LOWER_CASE

object LowerCaseColorLiveData : (String) -> Int {
    override fun invoke(value: String): Int {
        return if (value matches LOWER_CASE) R.color.green else R.color.gray
    }
}
