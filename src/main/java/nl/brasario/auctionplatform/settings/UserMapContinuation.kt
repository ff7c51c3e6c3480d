/*
 * On resumption it records the outcome and re-invokes MapCollector.emit with itself as
 * continuation; the file suppression permits using the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.brasario.auctionplatform.settings

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import mapping.MapCollector

// Resumes the mapped user collector's emit after suspension.
class UserMapContinuation(
    val collector: MapCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Any? = null

  var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Setting the high bit flags re-entry: label 1 becomes -2147483647.
    this.label = label or Int.MIN_VALUE
    return collector.emit(null, this)
  }
}
