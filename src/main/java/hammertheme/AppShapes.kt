/*
 * Material 3 shapes with corners rounded by 4, 8 and 16 dp; extraSmall and extraLarge keep
 * Material's defaults.
 */
package hammertheme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val AppShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(16.dp),
)
