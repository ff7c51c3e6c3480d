package com.brasario.components.ui.search

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import com.brasario.components.R
import databinding.ComponentSearchBinding
import search.SearchEditorActionListener
import views.inflateBinding

/**
 * A search widget built on the [ComponentSearchBinding] and the [SearchViewModel].
 * The user types a query into the search field.
 */
class SearchComponent(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Null until the inflate callback has run.
     */
    private var binding: ComponentSearchBinding? = null

    /**
     * Holds the current search query.
     */
    val viewModel = SearchViewModel()

    var onSearchListener: ((String) -> Unit)? = null

    init {
        background = ResourcesCompat.getDrawable(resources, R.drawable.background_dashboard_shopping_list, context.theme)

        inflateBinding(this, R.layout.component_search) { binding: ComponentSearchBinding ->
            with(binding) {
                this@SearchComponent.binding = this

                // Hands the view model to the layout's data binding.
                viewModel = this@SearchComponent.viewModel

                clearIcon.setOnClickListener {
                    // Goes through setQuery so the view model also ends up holding the empty
                    // query.
                    this@SearchComponent.setQuery("")
                }

                // Every edit is copied into the view model so it matches the field.
                searchEditText.addTextChangedListener(afterTextChanged = {
                    this@SearchComponent.viewModel.query.k(it.toString())
                })
                searchEditText.setOnEditorActionListener(
                    SearchEditorActionListener(
                        this,
                        this@SearchComponent
                    )
                )
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnSearchListener(listener: (String) -> Unit) {
        onSearchListener = listener
    }

    fun setQuery(query: String) {
        viewModel.query.k(query)
    }
}
