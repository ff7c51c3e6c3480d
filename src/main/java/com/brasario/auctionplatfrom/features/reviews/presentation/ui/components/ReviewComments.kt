/*
 * Draws one review card and a placeholder shown when there are no reviews. CommentComponent stacks
 * the star rating, the comment text that can be expanded, an optional row of image and video
 * thumbnails, and a footer with the author and the month and year. A tap on any thumbnail reports
 * a single index into one combined media list to onImageClick, with images first and videos after
 * them. NoCommentsComponent shows a localized empty-state message on a tinted background.
 */
package com.brasario.auctionplatfrom.features.reviews.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brasario.auctionplatfrom.R
import com.brasario.compose.ui.components.image.ImageLoader
import com.brasario.compose.ui.components.image.VideoPreviewLoader
import com.brasario.compose.ui.components.rating.RatingBar
import com.brasario.compose.ui.components.rating.RatingBarMode
import com.brasario.compose.ui.components.text.ExpandableText
import theme.AppTheme
import reviewstate.CommentState
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun CommentComponent(
    onImageClick: (Int) -> Unit,
    state: CommentState,
    modifier: Modifier,
) {
    // Clipping comes before the border so both use the medium shape. Padding is applied last, so
    // the content sits inside the border.
    Column(
        modifier = modifier
            .clip(shape = AppTheme.shapes.medium)
            .border(
                width = 1.dp,
                color = AppTheme.colors.outline,
                shape = AppTheme.shapes.medium
            )
            .padding(AppTheme.spacing.small),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall)
    ) {
        RatingBar(
            rating = state.rating,
            mode = RatingBarMode.SMALL,
            modifier = Modifier.fillMaxWidth()
        )
        // The comment collapses to four lines and can be expanded to show the rest.
        ExpandableText(
            text = state.comment,
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.onSurfaceVariant,
            maxLines = 4
        )
        // The thumbnail row is composed only when the review has at least one image or video, so
        // reviews without media show no row.
        if (state.images.isNotEmpty() || state.videos.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraExtraSmall)) {
                // Each thumbnail uses the smaller thumbnailPath when it is set and falls back to
                // the full path when it is null.
                itemsIndexed(state.images) { index, item ->
                    val img = item.thumbnailPath ?: item.path
                    ImageLoader(
                        imageUrl = img,
                        modifier = Modifier
                            .clip(AppTheme.shapes.medium)
                            .size(56.dp)
                            .clickable {
                                // Images come first in the combined media list, so an image's own
                                // index is also its index in that list.
                                onImageClick(index)
                            }
                    )
                }
                // Here is the offset worked through: with three images, the second video (index 1)
                // reports 3 + 1 = 4.
                itemsIndexed(state.videos) { index, item ->
                    val img = item.thumbnailPath ?: item.path
                    VideoPreviewLoader(
                        path = img,
                        modifier = Modifier
                            .clip(AppTheme.shapes.medium)
                            .size(56.dp)
                            .clickable {
                                // videos are indexed after all images
                                onImageClick(state.images.size + index)
                            }
                    )
                }
            }
        }
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = state.author,
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.titleSmall
            )
            // The date shows as an abbreviated month name and a four-digit year in the device's
            // default locale. A new formatter is built on every recomposition.
            Text(
                text = SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(state.date),
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.titleSmall
            )
        }
    }
}

@Composable
fun NoCommentsComponent(modifier: Modifier) {
    // The message fills the available width and uses the theme's empty-state colours instead of
    // the card's border style.
    Text(
        text = stringResource(R.string.no_reviews),
        color = AppTheme.colors.emptyStateContent,
        style = AppTheme.typography.bodyMedium,
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.small)
            .background(AppTheme.colors.emptyStateBackground)
            .padding(AppTheme.spacing.small)
    )
}
