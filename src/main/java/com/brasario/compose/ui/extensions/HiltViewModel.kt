package com.brasario.compose.ui.extensions

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.viewmodel.ViewModelFactory2

/**
 * The view model of the current screen (the navigation entry), made as Hilt's hiltViewModel
 * makes it but through the app's own Hilt factory (ViewModelFactory2), which the activities'
 * components serve: the app's wiring builds it with the entry's saved state and arguments.
 */
@Composable
inline fun <reified VM : ViewModel> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
): VM {
    val activity = LocalContext.current.componentActivity()
    val factory = remember(activity, viewModelStoreOwner) {
        val delegate = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: ViewModelProvider.NewInstanceFactory()
        ViewModelFactory2.create(activity, delegate)
    }
    return viewModel(viewModelStoreOwner, factory = factory)
}

/** The activity this context belongs to, through the wrappers fragments put around it. */
fun Context.componentActivity(): ComponentActivity =
    generateSequence(this) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<ComponentActivity>().first()
