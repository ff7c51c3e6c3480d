package fileutil

import java.io.File

/** The folder of Coil's disk cache inside this cache folder (Coil's own default name). */
fun File.imageCacheDir(): File = resolve("image_cache")
