/*
 * Serves getRandom by casting whatever randomHolder currently holds to Random.
 */
package app.random

import app.holder.ValueHolder

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {
    @JvmField
    val randomHolder = ValueHolder(7)

    override fun getRandom(): Random {
        return randomHolder.get() as Random
    }
}
