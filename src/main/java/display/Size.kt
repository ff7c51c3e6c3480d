package display

import conversions.cloudbridge.CrashReader

data class Size(
    val width: CrashReader,
    val height: CrashReader
) {
    companion object {
        /**
         * Both width and height are SizeUnit.
         */
        val ZERO = Size(SizeUnit, SizeUnit)
    }
}
