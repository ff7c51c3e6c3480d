package app.holder

import java.io.Serializable

/** Hands a count and the value that goes with it to its [receiver] when a posted task runs. */
class Holder(val receiver: Receiver) {

    /** Takes the delivered count and value. */
    fun interface Receiver {
        fun deliver(count: Int, value: Serializable?)
    }
}
