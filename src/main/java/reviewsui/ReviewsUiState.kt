package reviewsui

import androidx.compose.runtime.Immutable
import com.brasario.models.common.ImageThumbnailPair
import com.brasario.models.common.Video
import java.util.Date
import kotlinx.collections.immutable.ImmutableList
import state2.DataListState

/** The reviews screen: the paged list of customer reviews. */
@Immutable
data class ReviewsUiState(val comments: DataListState<ReviewItem>)

/** One customer review of the list. */
@Immutable
data class ReviewItem(
    val id: String,
    val customerName: String,
    val createdAt: Date,
    val stars: Float,
    val comment: String,
    val images: ImmutableList<ImageThumbnailPair>,
    val videos: ImmutableList<Video>,
)
