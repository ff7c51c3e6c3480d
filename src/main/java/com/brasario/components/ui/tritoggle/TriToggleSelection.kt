package com.brasario.components.ui.tritoggle

/**
 * The part of a three-way toggle that is selected.
 */
enum class TriToggleSelection {
    LEFT,
    CENTER,
    RIGHT,
}
