/*
 * Returns green for values of at least eight characters and gray otherwise; seven characters gives
 * gray.
 */
package com.brasario.components.ui.passwordinput

import com.brasario.components.R

object CharLimitColorLiveData : (String) -> Int {
    override fun invoke(value: String): Int {
        return if (value.length >= 8) R.color.green else R.color.gray
    }
}
