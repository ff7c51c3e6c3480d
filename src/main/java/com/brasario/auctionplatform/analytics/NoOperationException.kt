/*
 * A single shared exception instance; readResolve keeps that one instance.
 */
package com.brasario.auctionplatform.analytics

internal object NoOperationException : Exception("Can't run operation. WebView exception usage only") {
    fun readResolve(): Any = NoOperationException
}
