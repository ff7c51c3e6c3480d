/*
 * Shows a list of images as a horizontal carousel nested inside one row of an outer Groupie list.
 * initializeViewBinding wraps the row's NestedScrollableHost root and its inner RecyclerView into
 * an ImageCollectionBinding. On each bind, that RecyclerView gets one shared GroupieAdapter, and
 * the adapter's single Section is refilled with an ImageResourceItem per image. A tap on a child
 * is forwarded to onClick with that image.
 */
package nl.brasario.auctionplatform.itemviews

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasario.components.ui.host.NestedScrollableHost
import databinding.ImageCollectionBinding
import app.ui.items.ImageResourceItem
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import androidx.viewbinding.ViewBindings

class HorizontalImageCollectionItem(
    private val items: ArrayList<ImageResource>,
    private val onClick: (ImageResource) -> Unit,
    config: ItemConfig,
) : BaseItemModel<ViewBinding>(config) {

    /**
     * The image row of the auction detail: a tap reports the tapped image's position in [items].
     */
    constructor(
        items: List<ImageResource>,
        onItemClickListener: (Int) -> Unit,
        config: ItemConfig,
    ) : this(ArrayList(items), { image: ImageResource -> onItemClickListener(items.indexOf(image)) }, config)

    private val section = Section()
    /**
     * Built on first bind and then reused, so later binds only refresh the section and do not
     * replace the adapter.
     */
    private val groupieAdapter = lazy { GroupieAdapter().apply { add(section) } }

    override fun getLayout() = R.layout.item_image_collection

    /**
     * Compares the image lists by equality, so a new instance holding equal images lets the outer
     * adapter skip a rebind.
     */
    override fun hasSameContentAs(other: Item<*>) = other is HorizontalImageCollectionItem && other.items == items

    /**
     * Any two instances match, so the outer list treats a replacement as an update of this row and
     * leaves the decision to rebind to hasSameContentAs.
     */
    override fun isSameAs(other: Item<*>) = other is HorizontalImageCollectionItem

    override fun bind(viewBinding: ViewBinding, position: Int) {
        // The cast only holds because initializeViewBinding returns an ImageCollectionBinding.
        with(viewBinding as ImageCollectionBinding) {
            recyclerView.adapter = groupieAdapter.value

            val mappedItems = items.map { image ->
                ImageResourceItem(
                    image = image,
                    onClickImage = { onClick(image) },
                )
            }
            // The section diffs the new children against its current ones rather than clearing
            // them.
            section.update(mappedItems)
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        // Throws ClassCastException if the layout root is not a NestedScrollableHost.
        val host = view as NestedScrollableHost
        // 2131428341 is the id of the carousel's RecyclerView
        val recyclerView = ViewBindings.findChildViewById(view, 2131428341) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131428341)
            )
        return ImageCollectionBinding(host, recyclerView)
    }
}
