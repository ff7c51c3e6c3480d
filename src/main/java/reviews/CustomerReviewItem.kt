/*
 * Renders one customer review in a Groupie list. bind sets the review on the data binding, formats
 * its creation date, fills the comment once the text view has a layout, wires the expand toggle,
 * and feeds image and video thumbnails into a nested adapter. The nested adapter is a field, so
 * every bind of the same item instance reuses it.
 */
package reviews

import actions.ActionInvoker
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import android.view.View
import androidx.core.view.doOnNextLayout
import attachments.ImageAttachmentItem
import app.ui.binding2.CustomerReviewBinding
import com.brasario.domain.review.model.CustomerReview
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import java.text.SimpleDateFormat
import java.util.Locale
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.state.ExpandState
import nl.brasario.auctionplatform.uibinding.ImageResource
import viewutils.isCollapsed

class CustomerReviewItem(
    val review: CustomerReview,
    val locale: Locale,
    val onImageClick: ActionInvoker,
    itemConfig: ItemConfig
) : BaseItemModel<ViewBinding>(itemConfig) {

    override fun getLayout(): Int = R.layout.item_comment

    val attachmentAdapter = GroupieAdapter()

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is CustomerReviewItem && other.review == review
    }

    override fun bind(viewHolder: ViewBinding, position: Int) {
        val binding = viewHolder as CustomerReviewBinding
        binding.customerReview = review
        binding.expandLabel.text = SimpleDateFormat("MMM yyyy", locale).format(review.createdAt)
        // Collapse detection needs measured text, so bindText runs now only if the view is already
        // laid out with no pending layout; otherwise it waits for the next layout pass.
        binding.commentText.let { commentTextView ->
            if (commentTextView.isLaidOut && !commentTextView.isLayoutRequested) {
                bindText(binding)
            } else {
                commentTextView.doOnNextLayout { bindText(binding) }
            }
        }
        // The toggle flips only between EXPANDED and COLLAPSED; from NONE the first click sets
        // EXPANDED.
        binding.expandButton.setOnClickListener {
            binding.expandState =
                if (binding.expandState == ExpandState.EXPANDED) ExpandState.COLLAPSED else ExpandState.EXPANDED
        }

        // Images use the thumbnail path, falling back to the full path when it is null; videos
        // follow the images in the list.
        val images = review.images.map { ImageResource.Url(resource = it.thumbnailPath ?: it.path) }
            .plus(review.videos.map { ImageResource.Video(it) })
            .map { ImageAttachmentItem(it, false, onImageClick) }

        attachmentAdapter.update(images)
        binding.reviewsList.adapter = attachmentAdapter
        binding.reviewsList.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return CustomerReviewBinding.bind(view)
    }

    private fun bindText(binding: CustomerReviewBinding) {
        binding.commentText.text = review.comment
        binding.expandState =
            if (binding.commentText.isCollapsed()) ExpandState.COLLAPSED
            else ExpandState.NONE
    }
}
