/*
 * Result future that runs a suspend lambda by delegating to awaitResult and passes the suspended
 * flag to ResultFuture.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.internal

import kotlin.coroutines.jvm.internal.SuspendLambda

class SuspendedLambdaResult(suspended: Boolean) : ResultFuture(suspended), AwaitableResult {

    override fun runSuspended(lambda: SuspendLambda): Any? = awaitResult(lambda)
}
