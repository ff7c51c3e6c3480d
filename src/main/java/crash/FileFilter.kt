package crash

import java.io.File

/**
 * Picks the report files of one kind in the reports directory: kind 1 crash logs
 * ("crash_log_<millis>.json"), any other kind every JSON report.
 */
class FileFilter(private val kind: Int) : java.io.FileFilter {
    override fun accept(file: File): Boolean {
        val name = file.name
        return when (kind) {
            1 -> Regex("^crash_log_[0-9]+\\.json$").matches(name)
            else -> name.endsWith(".json")
        }
    }
}
