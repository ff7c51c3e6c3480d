/*
 * Shows the inbox as a swipe-to-refresh list backed by the InboxViewModel shared across the
 * nav_inbox graph. Messages stream from the view model's use case into the section adapter, and an
 * illustration replaces them when the list is empty. Both a clicked item and a messageId
 * navigation argument post to openMessage, whose observer navigates to that message. Row gestures
 * go to a touch callback wired to deleteMessage, and the toolbar menu opens the clear-inbox
 * dialog.
 */
package nl.brasario.auctionplatform.features.inbox.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.xwray.groupie.GroupieAdapter
import app.flow.HiltFragmentBase
import databinding.InboxFragmentBinding
import events.ActionState
import events.ObserverWrapper
import app.ui.items.IllustrationItem
import inbox.InboxDirection
import inbox.InboxFragmentArgs
import inbox.InboxViewModel
import items.MessageItem
import kotlinx.coroutines.launch
import listitems.ItemConfig
import decoration.DividerDecoration
import nl.brasario.auctionplatform.R
import sections.SectionAdapter
import uitext.FormattedResource

class InboxFragment : HiltFragmentBase(11) {
    val viewModel: InboxViewModel by navGraphViewModels(R.id.nav_inbox) { defaultViewModelProviderFactory }
    private val navArgs: InboxFragmentArgs by navArgs()

    private val adapter = GroupieAdapter()
    /**
     * The first callback runs a visible (non-silent) refresh. The second posts the clicked item's
     * messageId to openMessage, the same path the navigation argument takes.
     */
    private val sectionAdapter = SectionAdapter(
        {
            viewModel.viewModelScope.launch {
                viewModel.refresh(false)
            }
        },
        { item ->
            viewModel.openMessage.value = ActionState(item.messageId)
        }
    )

    /**
     * Lazy because requireContext throws until the fragment is attached, and a plain property
     * initializer would run before that.
     */
    private val deleteCallback: DeleteMessageCallback by lazy {
        DeleteMessageCallback(requireContext(), viewModel::deleteMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added once here rather than in onViewCreated, so recreating the view does not add the
        // section twice.
        adapter.add(sectionAdapter)

        // Open the message given in the arguments
        navArgs.messageId?.let { messageId ->
            viewModel.openMessage.value = ActionState(messageId)
        }

        // Clearing the arguments keeps a recreated fragment, which gets the same argument bundle
        // back, from opening that message again.
        arguments?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = InboxFragmentBinding.bind(view)
        with(binding) {
            toolbar.setOnMenuItemClickListener {
                this@InboxFragment.findNavController().navigate(InboxDirection.clearDialog())
                true
            }

            bodyRecyclerView.adapter = adapter
            bodyRecyclerView.addItemDecoration(DividerDecoration(requireContext(), null))

            swipeRefresh.setOnRefreshListener {
                viewModel.viewModelScope.launch {
                    viewModel.refresh(false)
                }
            }

            ItemTouchHelper(deleteCallback).attachToRecyclerView(bodyRecyclerView)

            // Drives the refresh spinner: refresh sets isLoading to true only when not silent, and
            // to false once fetching ends.
            viewModel.isLoading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
            viewModel.useCase.getMessages().asLiveData().observe(viewLifecycleOwner) { list ->
                if (list.isEmpty()) {
                    val noData = IllustrationItem(
                        title = FormattedResource(R.string.no_messages_at_the_moment)
                    )
                    sectionAdapter.setItems(listOf(noData))
                } else {
                    val messages = list.map {
                        MessageItem(
                            message = it,
                            onClicked = sectionAdapter.onItemClick,
                            itemConfig = ItemConfig(divider = true)
                        )
                    }

                    sectionAdapter.setItems(messages)
                }

                // Clear is offered only when there is something to clear, so an empty list hides
                // the menu item.
                binding.toolbar.menu.findItem(R.id.menuClear).isVisible = list.isNotEmpty()
            }

            viewModel.openMessage.observe(viewLifecycleOwner, ObserverWrapper {
                this@InboxFragment.findNavController().navigate(InboxDirection(it))
            })

            // Silent refresh on every view creation: the spinner is not forced on, but isLoading
            // still ends false.
            viewModel.viewModelScope.launch {
                viewModel.refresh(true)
            }
        }
    }
}
