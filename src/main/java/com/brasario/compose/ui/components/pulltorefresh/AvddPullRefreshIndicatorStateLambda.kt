package com.brasario.compose.ui.components.pulltorefresh

import kotlin.jvm.internal.Lambda

/**
 * A lambda that always returns the given boolean condition.
 *
 * @param condition The value returned by every call.
 */
internal class AvddPullRefreshIndicatorStateLambda(
    private val condition: Boolean
) : Lambda<Boolean>(0), () -> Boolean {
    /**
     * Returns the value captured at construction, so later changes to the source are not seen.
     */
    override fun invoke(): Boolean = condition
}
