/*
 * Pairs a state dispatcher with a main dispatcher; toString labels the pair Executors.
 */
package threading

data class Dispatchers(val state: TaskDispatcher, val main: TaskDispatcher) {

    override fun toString(): String = "Executors(state=$state, main=$main)"
}
