/*
 * Returns green when the whole value matches SYMBOL and gray otherwise.
 */
package com.brasario.components.ui.passwordinput

import com.brasario.components.R
import validation.SYMBOL

object SymbolColorLiveData : (String) -> Int {
    override fun invoke(value: String): Int {
        return if (value matches SYMBOL) R.color.green else R.color.gray
    }
}
