package com.brasario.compose.features.appsettings.presentation.components

import N0.z_2
import Y0.h_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.w_2
import androidx.compose.runtime.d_2
import theme.Theme

val LAMBDA_1: (d_2, Int) -> Unit =
    { composer, i_2 ->
        if (i_2 and 11 == 2 && composer.z()) {
            composer.N()
        } else {
            val fillElement: FillElement = androidx.compose.foundation.layout.n_2.a
            val typography = Theme.typography(Theme.typographyKey, composer)
            // This call and composer.q(false) must stay paired around the span style computation.
            composer.T(-1571246026)
            // Only the body style and the secondaryText color are set here; every other argument
            // is left at its zero or null value.
            val spanStyle: z_2 = z_2.a(
                typography.body.style,
                Theme.colors(composer).secondaryText,
                0L,
                null,
                null,
                0L,
                0,
                0L,
                null,
                null,
                16777214
            )
            composer.q(false)
            w_2.b(
                "Container Prefix",
                fillElement,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                h_2(6),
                0L,
                0,
                false,
                0,
                0,
                null,
                spanStyle,
                composer,
                54,
                0,
                65020
            )
        }
    }
