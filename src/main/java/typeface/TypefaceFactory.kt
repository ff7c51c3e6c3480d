package typeface

import android.graphics.Typeface

/**
 * Builds platform typefaces for the generic families; style is a [FontStyleValue] value.
 */
interface TypefaceFactory {
    fun resolveSansSerif(family: GenericFamily, weight: FontWeightValue, i: Int): Typeface

    fun resolveDefault(i: Int, weight: FontWeightValue): Typeface
}
