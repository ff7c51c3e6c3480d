package paths

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** Adds a five-pointed star, point up, filling [size] and centred in it, to [path]. */
fun addStar(path: Path, size: Size) {
    val outer = min(size.width, size.height) / 2f
    val inner = outer * 0.4f
    val cx = size.width / 2f
    val cy = size.height / 2f
    for (i in 0 until 10) {
        val radius = if (i % 2 == 0) outer else inner
        val angle = Math.PI / 5 * i - Math.PI / 2
        val x = cx + radius * cos(angle).toFloat()
        val y = cy + radius * sin(angle).toFloat()
        if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
    }
    path.close()
}
