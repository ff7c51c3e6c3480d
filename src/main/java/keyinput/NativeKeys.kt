package keyinput

/**
 * Turns a platform key code into the key value that the key mappings compare.
 */
object NativeKeys {
    @JvmStatic
    fun toKey(keyCode: Int): Int = keyCode
}
