/*
 * Shows the images passed in the navigation arguments in a two-column grid where every third image
 * spans the full width, and opens an image carousel when one is tapped. The adapter is built
 * lazily from the argument list the first time onViewCreated touches it. onViewCreated then ties
 * the grid layout manager to the adapter's span lookup and scrolls to the requested start
 * position. It also watches the current back stack entry for a position result. When a result
 * arrives, the grid scrolls to it and the value is reset to -1 so the same result is not applied
 * twice.
 */
package nl.brasario.auctionplatform.features.gallery

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.flow.HiltFragmentBase
import app.di.ImageCarouselAction
import app.util.setImmersiveMode
import com.xwray.groupie.GroupieAdapter
import dagger.hilt.android.AndroidEntryPoint
import gallery.GalleryFragmentArgs
import gallery.GalleryItem
import itemmodel.ItemConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.navigation.NavigationController
import navigation.Direction
import nl.brasario.auctionplatform.uibinding.ImageResource
import spacing.Spacing

@AndroidEntryPoint
class GalleryFragment : HiltFragmentBase(28) {

    @Inject
    lateinit var navigator: NavigationController

    private val navArgs: GalleryFragmentArgs by navArgs()

    /**
     * Lazy, so navArgs is read only when the view is being set up and the fragment arguments are
     * available.
     */
    private val adapter by lazy {
        GroupieAdapter().apply {
            update(generateItemsWithSpans(navArgs.resources.toList(), ::navigateToImageCarousel))
        }
    }

    private lateinit var layoutManager: GridLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The span count is set before the layout manager is built because the layout manager
        // takes it as its column count; an item with span size 2 then fills a whole row.
        adapter.spanCount = 2
        layoutManager = GridLayoutManager(requireContext(), adapter.spanCount).also {
            it.spanSizeLookup = adapter.spanSizeLookup
        }
        setImmersiveMode(requireActivity().window, false)

        val (backButton, recyclerView, root) = ViewHolder(
            backButton = view.findViewById<ImageButton>(R.id.back_button)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.back_button))
                ),
            recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recycler))
                ),
            root = view as FrameLayout,
        )

        // The padding listener is registered only on API 30 and above; on older versions no inset
        // padding is applied.
        if (Build.VERSION.SDK_INT >= 30) {
            // Keep the content clear of the system bars when drawing edge-to-edge.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

        backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // navArgs.position chooses the first image in view, and offset 0 places it at the top
        // edge.
        layoutManager.scrollToPositionWithOffset(navArgs.position, 0)

        val savedStateHandle = findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
        // A value of -1 means no result and is filtered out. Debounce means that when values
        // arrive in quick succession, only the last one, after 300 ms without a new one, causes a
        // scroll. flowWithLifecycle stops collection while the view lifecycle is below STARTED.
        savedStateHandle
            ?.getStateFlow(KEY, -1)
            ?.filterNot { it == -1 }
            ?.debounce(300)
            ?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.onEach { value ->
                layoutManager.scrollToPositionWithOffset(value, 0)
            }
            ?.onEach {
                // Resets the result on this fragment's own entry after scrolling.
                savedStateHandle?.set(KEY, -1)
            }
            ?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private data class ViewHolder(
        val backButton: ImageButton,
        val recyclerView: RecyclerView,
        val root: FrameLayout,
    )

    private fun generateItemsWithSpans(
        urls: List<ImageResource>,
        navigateToImageCarousel: (position: Int) -> Unit,
    ): List<GalleryItem> {
        /**
         * The pattern repeats every three items. Index 0 (rem 0) spans 2 columns, and indexes 1
         * and 2 share the next row. For example, index 4 gives rem 1, so it gets span 1 in the
         * left half.
         */
        return urls.mapIndexed { index, it ->
            val spanSize = if (index.rem(3) == 0) 2 else 1
            // The first value is left null only for index 0. Items with rem 2 get the third value,
            // and items with rem 1 get the fourth, so the two half-width items in a row get
            // different values.
            val margins = Spacing(
                if (index == 0) null else 2131165586,
                null,
                if (index.rem(3) == 2) 2131165585 else null,
                if (index.rem(3) == 1) 2131165585 else null,
            )
            val layoutConfiguration = ItemConfig(margins, background = 2131099954)
            GalleryItem(it, spanSize, navigateToImageCarousel::invoke, layoutConfiguration)
        }
    }

    /**
     * The whole resource array is sent along with the tapped index, not just the one image.
     */
    private fun navigateToImageCarousel(position: Int) {
        navigator.navigate(Direction(ImageCarouselAction(position, navArgs.resources)))
    }

    companion object {
        /**
         * The same key is used to read the result and to reset it to -1.
         */
        private const val KEY = "result"
    }
}
