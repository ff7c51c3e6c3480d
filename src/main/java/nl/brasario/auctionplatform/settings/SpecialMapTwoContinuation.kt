/*
 * Continuation that re-enters MapCollector.emit after suspension, passing itself, which carries
 * result and label; the suppression unlocks the internal ContinuationImpl base.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.brasario.auctionplatform.settings

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import mapping.MapCollector

// Resumes the second mapped settings collector's emit after suspension.
class SpecialMapTwoContinuation(
    val collector: MapCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Any? = null

  var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // OR with Int.MIN_VALUE marks re-entry; label 2 becomes -2147483646.
    this.label = label or Int.MIN_VALUE
    return collector.emit(null, this)
  }
}
