/*
 * Writes a string as a quoted JSON literal, escaping quote, backslash and control characters
 * through tables that cover codes up to the backslash.
 */
package json

// Escape sequence per character code; null means the character is written as is
internal val escapes: Array<String?> = Array(0x5d) { idx ->
    when (idx) {
        '"'.code -> "\\\""
        '\\'.code -> "\\\\"
        '\t'.code -> "\\t"
        '\b'.code -> "\\b"
        '\n'.code -> "\\n"
        '\r'.code -> "\\r"
        0xc -> "\\f"
        in 0..0x1f -> "\\u${hexDigit(idx shr 12)}${hexDigit(idx shr 8)}${hexDigit(idx shr 4)}${hexDigit(idx)}"
        else -> null
    }
}

// Non-zero for characters that need escaping; named escapes hold their letter
internal val escapeFlags: ByteArray = ByteArray(0x5d).apply {
    for (i in 0 until 0x20) this[i] = 1
    // These lines follow the loop, so they overwrite its 1 for the named characters.
    this['"'.code] = '"'.code.toByte()
    this['\\'.code] = '\\'.code.toByte()
    this['\t'.code] = 't'.code.toByte()
    this['\b'.code] = 'b'.code.toByte()
    this['\n'.code] = 'n'.code.toByte()
    this['\r'.code] = 'r'.code.toByte()
    this[0xc] = 'f'.code.toByte()
}

internal fun hexDigit(i: Int): Char {
    val v = i and 0xF
    return if (v < 10) '0' + v else 'a' + (v - 10)
}

internal fun StringBuilder.appendEscaped(value: String) {
    append('"')
    var lastPos = 0
    for (i in value.indices) {
        val c = value[i].code
        if (c < escapes.size && escapes[c] != null) {
            append(value, lastPos, i)
            append(escapes[c])
            lastPos = i + 1
        }
    }
    // lastPos stays 0 only when nothing was escaped, so the whole value is appended at once.
    // Otherwise, only the tail after the last escape is copied.
    if (lastPos != 0) append(value, lastPos, value.length) else append(value)
    append('"')
}
