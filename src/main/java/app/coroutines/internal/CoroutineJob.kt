package app.coroutines.internal

import androidx.lifecycle.ViewModelProvider

/** The view model factory a screen is given with its fields (the graph's factory). */
typealias CoroutineJob = ViewModelProvider.Factory
