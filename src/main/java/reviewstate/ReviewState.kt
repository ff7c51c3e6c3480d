package reviewstate

import androidx.compose.runtime.Immutable
import com.brasario.models.common.ImageThumbnailPair
import com.brasario.models.common.Video
import java.util.Date

/** The reviews screen's state, as ReviewsViewModel keeps it. */
typealias ReviewsUiState = reviewsui.ReviewsUiState

/** A review of the list, as ReviewsViewModel keeps it. */
typealias CommentItem = reviewsui.ReviewItem

/** What the review card (CommentComponent) shows of one review. */
@Immutable
data class CommentState(
    val rating: Float,
    val comment: String,
    val images: List<ImageThumbnailPair>,
    val videos: List<Video>,
    val author: String,
    val date: Date,
)
