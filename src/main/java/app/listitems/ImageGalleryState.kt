package app.listitems

import adapter.ItemAdapter
import com.xwray.groupie.Group
import app.adapter.LoadingItem
import app.auction.items.MultiTypeItem
import app.gallery.ImageItem
import itemmodel.BaseItemModel
import app.product.ActionItem
import nl.brasario.auctionplatform.uibinding.ImageResource

open class ImageGalleryState : ItemAdapter {
    var item: Any? = null
    var payload: Any? = null

    /**
     * item and payload are kept untyped. Each method later casts them to the type it expects.
     */
    constructor(item: BaseItemModel<*>?, loadingItem: LoadingItem) {
        this.item = item
        this.payload = loadingItem
        setItem(loadingItem)
        hasLoading = false
    }

    constructor(actionItem: ActionItem) : this(actionItem, MultiTypeItem(4))

    constructor()

    fun submitList(list:List<*>){
        if(useDiffing()){
            submitWithDiffing(list)
        }else{
            submitPlain(list)
        }
    }

    open fun showItem(){
        setItem(item as BaseItemModel<*>)
    }

    fun showLoadingItem(){
        setItem(payload as LoadingItem)
    }

    /** Shows [content] (the section's list or its empty state) as the body. */
    fun attach(content: Group) = setItem(content)

    fun markSelectedImage(id: Int){
        // With a null payload, nothing is submitted. Only the image at index id is marked, so an
        // id outside the list marks none.
        val images = payload as List<ImageResource>? ?: return
        val markedImages = images.mapIndexed{ index, resource ->
            ImageItem(resource, index == id, item as (ImageResource) -> Unit)
        }
        submitPlain(markedImages)
    }

    /**
     * Click handler of a gallery strip, given the index of the tapped image in [payload]. Setting
     * it also keeps, in [item], the per-image handler markSelectedImage hands to every image.
     */
    var onClickImage: (Int) -> Unit = {}
        set(value) {
            field = value
            item = { image: ImageResource -> value((payload as List<ImageResource>).indexOf(image)) }
        }
}
