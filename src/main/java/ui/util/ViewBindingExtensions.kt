package ui.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import coil.load
import nl.brasario.auctionplatform.uibinding.ImageResource
import uitext.FormattedResource
import uitext.HtmlSpanned
import uitext.LabelValue
import uitext.UiMessageLazy
import uitext.UiText

/**
 * Shows [content] resolved against the view's context: a string resource with its arguments, a
 * plain value, HTML or text built from the context. A null content clears the text.
 */
fun TextView.setUiText(content: UiText?) {
    text = when (content) {
        null -> null
        is FormattedResource -> context.resources.getString(content.resId, *content.args)
        is LabelValue -> content.text.orEmpty()
        is HtmlSpanned -> HtmlCompat.fromHtml(content.html ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        is UiMessageLazy -> content.provider(context)
    }
}

/**
 * Shows [resource]: drawables and bitmaps at once, images on the network (the largest variant of a
 * CDN image, an SVG's path, a video's thumbnail) through the image loader. A null resource clears
 * the image.
 */
fun ImageView.loadImageResource(resource: ImageResource?) {
    when (resource) {
        null -> setImageDrawable(null)
        is ImageResource.Drawable -> setImageResource(resource.resource)
        is ImageResource.Bitmap -> setImageBitmap(resource.resource)
        is ImageResource.Url -> load(resource.resource)
        is ImageResource.Cdn -> load(resource.resource.largestVariantUrl)
        is ImageResource.Svg -> load(resource.resource.path)
        is ImageResource.Video -> load(resource.resource.thumbnailPath ?: resource.resource.path)
    }
}

/** Shows the view only while [value] is present. */
fun View.showIfPresent(value: Any?) {
    visibility = if (value != null) View.VISIBLE else View.GONE
}
