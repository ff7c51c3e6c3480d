package timercomponents

import dagger.hilt.android.components.ViewComponent

/**
 * What the animated timer casts its generated component to: the view component, from which it
 * reaches the app-wide bindings.
 */
typealias ComponentEntryPoint = ViewComponent
