/*
 * Wraps a string value; toString returns the bare value.
 */
package app.result2

data class Token(val value: String) {
    override fun toString(): String = value
}
