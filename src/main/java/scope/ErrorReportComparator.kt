package scope

import report.CrashReport

/**
 * Orders crash reports; kind 4 puts the newest report first (reports without a time last).
 */
class ErrorReportComparator(private val kind: Int) : Comparator<CrashReport> {
    override fun compare(first: CrashReport, second: CrashReport): Int {
        val a = first.timestamp ?: Long.MIN_VALUE
        val b = second.timestamp ?: Long.MIN_VALUE
        return if (kind == 4) b.compareTo(a) else a.compareTo(b)
    }
}
