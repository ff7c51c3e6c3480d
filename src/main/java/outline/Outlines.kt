package outline

import app.di.AppComponent
import app.di.SwitchingProvider
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * Code that the shrinker outlined from several places into one function each.
 */
object Outlines {
    /**
     * The binding with index [id] of [component], built on first use and kept for the component's life.
     */
    @JvmStatic
    fun cachedSwitching(component: AppComponent, id: Int): Provider<Any> =
        DoubleCheck.provider(SwitchingProvider<Any>(component, id))

    @JvmStatic
    fun builderOf(first: String, second: String): StringBuilder = StringBuilder().append(first).append(second)
}
