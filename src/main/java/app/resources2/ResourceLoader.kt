/*
 * Opens a resource by path as a stream, through this class's loader or, when that loader is null,
 * through the system one. It returns null when the resource cannot be found.
 */
package app.resources2

import java.io.InputStream

object ResourceLoader {

    @JvmStatic
    fun openResourceStream(path: String): InputStream? {
        val classLoader = ResourceLoader::class.java.classLoader
            ?: return ClassLoader.getSystemResourceAsStream(path)

        val url = classLoader.getResource(path)
            ?: return null

        // Turning off caches makes each call open its own connection instead of reusing a cached
        // one.
        val connection = url.openConnection().apply {
            useCaches = false
        }

        return connection.getInputStream()
    }
}
