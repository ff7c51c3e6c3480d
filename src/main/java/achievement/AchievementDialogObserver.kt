/*
 * Wraps a lambda as a LiveData Observer that passes each value straight to it. Equality and hash
 * follow the wrapped function, so two wrappers of the same lambda are equal.
 */
package achievement

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class AchievementDialogObserver(private val kind: Int, private val target: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    private val delegate: Function<*> get() = target

    override fun getFunctionDelegate(): Function<*> = delegate
    override fun onChanged(value: Any?): Unit {
        when (kind) {
            1 -> target.invoke(value)
            else -> target.invoke(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && delegate == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = target.hashCode()
}
