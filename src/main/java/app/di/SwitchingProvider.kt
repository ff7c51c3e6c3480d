package app.di

import crashreporting.CrashReporter
import dagger.internal.Provider
import loading.LoadingIndicator
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.core.serviceunavailable.ServiceUnavailableNotifier

/**
 * Builds the binding with index [id] of [component]; the component keeps each built binding for its whole life
 * (Outlines.cachedSwitching).
 */
class SwitchingProvider<T>(private val component: AppComponent, private val id: Int) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        0 -> NavigationController()
        1 -> DialogController()
        5 -> CrashReporter()
        78 -> LoadingIndicator()
        79 -> ServiceUnavailableNotifier()
        else -> throw AssertionError(id)
    } as T
}
