package contracts

import androidx.compose.ui.unit.Density

/**
 * Places children one after another along one axis: [arrange] fills outPositions with the offset
 * of each size in a space of totalSize, with [getSpacing] pixels between neighbours.
 */
interface Behavior {
    fun getSpacing(): Float

    fun arrange(totalSize: Int, density: Density, sizes: IntArray, outPositions: IntArray)
}
