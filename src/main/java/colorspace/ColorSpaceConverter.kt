/*
 * Converts between the app's color-space specs and android.graphics.ColorSpace in both directions.
 * Each of the sixteen listed constants maps to the platform's named instance with the same name.
 * Going back, the platform id is compared with the ordinal of that name's ColorSpace.Named entry.
 * Other RGB spaces are rebuilt field by field from primaries, white point and transfer functions.
 * Any other space falls back to sRGB, so a round trip through such a space does not keep the
 * original.
 */
package colorspace

import android.graphics.ColorSpace
import androidx.compose.ui.graphics.colorspace.Rgb
import colormodel.ColorSpaceSpec
import colormodel.ColorSpaces
import colormodel.TransferParams
import colormodel.WhitePoint

/**
 * Branches are tried top to bottom, so a spec equal to one of the listed constants gets the shared
 * platform instance from ColorSpace.get before the is Rgb check is ever reached.
 */
fun ColorSpaceSpec.toAndroidColorSpace(): ColorSpace = when (this) {
    ColorSpaces.ACES -> ColorSpace.get(ColorSpace.Named.ACES)
    ColorSpaces.ACESCG -> ColorSpace.get(ColorSpace.Named.ACESCG)
    ColorSpaces.ADOBE_RGB -> ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
    ColorSpaces.BT2020 -> ColorSpace.get(ColorSpace.Named.BT2020)
    ColorSpaces.BT709 -> ColorSpace.get(ColorSpace.Named.BT709)
    ColorSpaces.CIE_LAB -> ColorSpace.get(ColorSpace.Named.CIE_LAB)
    ColorSpaces.CIE_XYZ -> ColorSpace.get(ColorSpace.Named.CIE_XYZ)
    ColorSpaces.DCI_P3 -> ColorSpace.get(ColorSpace.Named.DCI_P3)
    ColorSpaces.DISPLAY_P3 -> ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
    ColorSpaces.EXTENDED_SRGB -> ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
    ColorSpaces.LINEAR_EXTENDED_SRGB -> ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
    ColorSpaces.LINEAR_SRGB -> ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
    ColorSpaces.NTSC_1953 -> ColorSpace.get(ColorSpace.Named.NTSC_1953)
    ColorSpaces.PRO_PHOTO_RGB -> ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
    ColorSpaces.SMPTE_C -> ColorSpace.get(ColorSpace.Named.SMPTE_C)
    ColorSpaces.SRGB -> ColorSpace.get(ColorSpace.Named.SRGB)
    is Rgb -> {
        // The white point is handed to the platform constructor in the XYZ form produced by toXyz.
        val whitePointArray = whitePoint.toXyz()
        val androidTransferParameters = transferParameters?.let {
            // The platform constructor takes gamma last, after a through f, so the fields are
            // reordered here; a null transferParameters skips this and leads to the function-based
            // constructor below.
            ColorSpace.Rgb.TransferParameters(it.a, it.b, it.c, it.d, it.e, it.f, it.gamma)
        }
        // Without transfer parameters the transfer functions are passed on directly.
        if (androidTransferParameters != null) {
            ColorSpace.Rgb(name, primaries, whitePointArray, androidTransferParameters)
        } else {
            ColorSpace.Rgb(
                name,
                primaries,
                whitePointArray,
                { x -> l.invoke(x) },
                { x -> o.invoke(x) },
                e,
                f
            )
        }
    }
    // Color spaces without an Android counterpart fall back to sRGB.
    else -> ColorSpace.get(ColorSpace.Named.SRGB)
}

/**
 * Matching relies on each named platform space having an id equal to its ColorSpace.Named ordinal;
 * any other id falls through to the else branch.
 */
fun ColorSpace.fromAndroidColorSpace(): ColorSpaceSpec = when (this.id) {
    ColorSpace.Named.ACES.ordinal -> ColorSpaces.ACES
    ColorSpace.Named.ACESCG.ordinal -> ColorSpaces.ACESCG
    ColorSpace.Named.ADOBE_RGB.ordinal -> ColorSpaces.ADOBE_RGB
    ColorSpace.Named.BT2020.ordinal -> ColorSpaces.BT2020
    ColorSpace.Named.BT709.ordinal -> ColorSpaces.BT709
    ColorSpace.Named.CIE_LAB.ordinal -> ColorSpaces.CIE_LAB
    ColorSpace.Named.CIE_XYZ.ordinal -> ColorSpaces.CIE_XYZ
    ColorSpace.Named.DCI_P3.ordinal -> ColorSpaces.DCI_P3
    ColorSpace.Named.DISPLAY_P3.ordinal -> ColorSpaces.DISPLAY_P3
    ColorSpace.Named.EXTENDED_SRGB.ordinal -> ColorSpaces.EXTENDED_SRGB
    ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal -> ColorSpaces.LINEAR_EXTENDED_SRGB
    ColorSpace.Named.LINEAR_SRGB.ordinal -> ColorSpaces.LINEAR_SRGB
    ColorSpace.Named.NTSC_1953.ordinal -> ColorSpaces.NTSC_1953
    ColorSpace.Named.PRO_PHOTO_RGB.ordinal -> ColorSpaces.PRO_PHOTO_RGB
    ColorSpace.Named.SMPTE_C.ordinal -> ColorSpaces.SMPTE_C
    ColorSpace.Named.SRGB.ordinal -> ColorSpaces.SRGB
    else -> when (this) {
        is ColorSpace.Rgb -> Rgb(
            name,
            primaries,
            whitePoint.let { wp ->
                when (wp.size) {
                    2 ->WhitePoint(wp[0], wp[1])
                    3 -> {
                        // An XYZ white point is reduced to its xy chromaticity.
                        val total = wp[0] + wp[1] + wp[2]
                        // Dividing by the sum gives chromaticity; for example, XYZ (0.9505, 1.0,
                        // 1.089) sums to 3.0395 and yields x ≈ 0.3127, y ≈ 0.3290.
                        WhitePoint(wp[0] / total, wp[1] / total)
                    }
                    else -> WhitePoint(wp[0], wp[1])
                }
            },
            transform,
            { x -> oetf.applyAsDouble(x) },
            { x -> eotf.applyAsDouble(x) },
            getMinValue(0),
            getMaxValue(0),
            transferParameters?.let {
                // Here g comes before a through f, which is a different field order from the one
                // used when converting the other way.
                @Suppress("DEPRECATION")
                TransferParams(it.g, it.a, it.b, it.c, it.d, it.e, it.f)
            },
            id
        )
        else -> ColorSpaces.SRGB
        }
}
