package com.brasario.compose.ui.components.image

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.SubcomposeAsyncImage
import com.brasario.compose.R

/**
 * This component is used to load and display image according to
 * given parameters.
 *
 * While the image is loading, [placeholder] is displayed.
 * If loading fails, [error] is displayed instead.
 *
 * @param imageUrl is the url of the image that will be loaded.
 * @param modifier is used to provide modifiers to customize image placement.
 * @param contentScale is used to set how image will be scaled inside it's container.
 */
@Composable
fun ImageLoader(
    imageUrl: String,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    placeholder: @Composable () -> Unit = { Surface { } },
    error: @Composable () -> Unit = { Surface { } }
) {
    // Slots are subcomposed, so placeholder and error show only in Coil's loading and failed
    // states. The default empty Surface fills the slot with the theme surface colour rather than
    // leaving a gap.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        loading = { placeholder.invoke() },
        error = { error.invoke() },
        contentScale = contentScale,
    )
}

/**
 * This component is used to load a video preview from the given path
 * and display a play icon centered on top of it.
 *
 * @param path of the video.
 * @param modifier for UI customization.
 * @param contentScale defines how the preview will be scaled.
 */
@Composable
fun VideoPreviewLoader(
    path: String,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    placeholder: @Composable () -> Unit = { Surface { } },
    error: @Composable () -> Unit = { Surface { } }
) {
    // Children are drawn in order, so the icon must come after the image to sit on top. The image
    // fills the whole box. The icon takes a third of each side, e.g. a 300dp box gives a 99dp
    // icon, centered by contentAlignment.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Display image loader instance by given parameters.
        ImageLoader(
            imageUrl = path,
            modifier = Modifier
                .fillMaxSize(1.0F),
            contentScale = contentScale,
            contentDescription = contentDescription,
            placeholder = placeholder,
            error = error
        )

        // Display video play icon.
        Icon(
            painter = painterResource(id = R.drawable.outline_play_arrow),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(0.33F),
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}
