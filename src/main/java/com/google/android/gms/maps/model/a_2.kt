package com.google.android.gms.maps.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController

/**
 * Shared helpers that several classes call by this short name.
 */
object a_2 {
    /** Navigates [navController] with the action [actionId], which carries no arguments. */
    @JvmStatic
    fun q(actionId: Int, navController: NavController) {
        navController.navigate(ActionOnlyNavDirections(actionId))
    }
}
