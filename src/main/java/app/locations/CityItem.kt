/*
 * Renders location search rows with Groupie. CityItem shows a city name in the root TextView, with
 * the first case-insensitive match of the trimmed query in bold. NoCitiesItem is a fixed row. Both
 * wrap the root view itself as their binding.
 */
package app.locations

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.places.AutoCompleteCity
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R

/**
 * One city of the location search. The part of the name that matches [query] is shown in bold;
 * a tap hands the city to [onClick].
 */
class CityItem(
    val city: AutoCompleteCity,
    private val query: String?,
    private val onClick: (AutoCompleteCity) -> Unit,
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.item_location_city

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is CityItem && other.city == city && other.query == query

    /**
     * Identity is the place id, so a row that stays across a query change is rebound rather than
     * replaced when only the query or other city fields differ.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is CityItem && other.city.placeId == city.placeId

    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding.root as TextView).run {
            text = highlighted(city.name, query)
            setOnClickListener { onClick(city) }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }

    private fun highlighted(name: String, query: String?): CharSequence {
        // start is -1 for a null or blank query, or when there is no match, and then the plain
        // name is shown.
        val start = if (query.isNullOrBlank()) -1 else name.indexOf(query.trim(), ignoreCase = true)
        if (start < 0) return name
        return SpannableString(name).apply {
            // For example, name "Amsterdam" with query " dam " trims to "dam", found at index 6,
            // so characters 6 up to 9 are bold.
            setSpan(StyleSpan(Typeface.BOLD), start, start + query!!.trim().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * The row shown when a search found no city.
 */
class NoCitiesItem : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.item_location_no_results

    override fun hasSameContentAs(other: Item<*>): Boolean = other is NoCitiesItem

    override fun isSameAs(other: Item<*>): Boolean = other is NoCitiesItem

    override fun bind(viewBinding: ViewBinding, position: Int) {}

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }
}
