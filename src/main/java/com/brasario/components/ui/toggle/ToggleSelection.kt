package com.brasario.components.ui.toggle

/**
 * The side of a two-way toggle that is selected.
 */
enum class ToggleSelection {
    LEFT,
    RIGHT,
}
