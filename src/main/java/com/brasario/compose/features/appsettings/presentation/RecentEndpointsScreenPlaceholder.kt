/*
 * A no-argument function object whose every invocation throws IllegalStateException.
 */
package com.brasario.compose.features.appsettings.presentation

internal object RecentEndpointsScreenPlaceholder : () -> Unit { override fun invoke() { throw IllegalStateException("Will not be implemented") } }
