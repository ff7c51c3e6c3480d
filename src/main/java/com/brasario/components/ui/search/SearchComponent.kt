package com.brasario.components.ui.search

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.brasario.components.R
import app.ui.binding.SearchIconBinding
import search.SearchEditorActionListener
import views.inflateBinding

/**
 * A search widget built on the [SearchIconBinding] and the [SearchViewModel].
 * The user types a query into the search field.
 */
class SearchComponent(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Null until the inflate callback has run.
     */
    var binding: SearchIconBinding? = null

    /**
     * Holds the current search query.
     */
    val viewModel = SearchViewModel()

    var onSearchListener: ((String) -> Unit)? = null

    init {
        background = ResourcesCompat.getDrawable(resources, R.drawable.background_dashboard_shopping_list, context.theme)

        inflateBinding(this, R.layout.component_search) { binding: SearchIconBinding ->
            with(binding) {
                this@SearchComponent.binding = this

                // Hands the view model to the layout's data binding.
                setViewModel(this@SearchComponent.viewModel)

                clearIcon.setOnClickListener {
                    // Goes through setQuery so the view model also ends up holding the empty
                    // query.
                    this@SearchComponent.setQuery("")
                }

                // Every edit is copied into the view model so it matches the field.
                searchInput.addTextChangedListener(afterTextChanged = {
                    this@SearchComponent.viewModel.query.value = it.toString()
                })
                searchInput.setOnEditorActionListener(
                    SearchEditorActionListener(
                        this,
                        this@SearchComponent
                    )
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The query and the clear icon's visibility are live data of the component's own view
        // model; they follow the typed text while the screen that holds the component is alive.
        binding?.lifecycleOwner = findViewTreeLifecycleOwner()
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    // Its own JVM name, since the onSearchListener property's setter has the same signature.
    @JvmName("setSearchListener")
    fun setOnSearchListener(listener: (String) -> Unit) {
        onSearchListener = listener
    }

    fun setQuery(query: String) {
        viewModel.query.value = query
    }
}
