package com.brasario.compose.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Runs [block] once for every distinct [key], compared by hash code, surviving recreation of the state.
 */
@Composable
fun doOncePerInstance(key: Boolean?, block: (Boolean?) -> Unit) {
    // Starts at 0, the hash code of a null key, so a null key runs block only after another key
    // was seen.
    val oldHashCode = rememberSaveable { mutableIntStateOf(0) }
    val hashCode = key.hashCode()
    if (oldHashCode.intValue != hashCode) {
        // The hash is stored only once the block has run.
        SideEffect {
            block(key)
            oldHashCode.intValue = hashCode
        }
    }
}
