package app.executor

/**
 * True for characters that only lay out a typed code for reading (spaces and the like) and are
 * left out when the code is sent.
 */
fun Char.isIgnoredDisplayCharacter(): Boolean = isWhitespace()
