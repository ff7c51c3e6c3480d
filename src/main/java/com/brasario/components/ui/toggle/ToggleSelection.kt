package com.brasario.components.ui.toggle

/**
 * The side of a ToggleComponent that is selected.
 */
enum class ToggleSelection {
    LEFT,
    RIGHT
}
