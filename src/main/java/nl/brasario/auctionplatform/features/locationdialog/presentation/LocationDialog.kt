/*
 * A dialog where the user searches for a city and picks one from autocomplete or history rows. A
 * tapped row is resolved through the dialog-scoped LocationViewModel and recorded in history. Two
 * flows from that view model drive the UI: search results refill the list adapter, and the
 * selected-location state switches a loading mode on and off. On success, the state hands the
 * location to the graph-scoped InYourAreaViewModel and closes the dialog. The binding is only set
 * in onViewCreated, so nothing may touch it before then.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.adapter.ConcatAdapter
import app.flow.ColorSpaceBridge
import app.locations.LocationAdapter
import app.ui.binding2.SearchBinding
import app.ui.util.hideKeyboard
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaViewModel
import nl.brasario.auctionplatform.features.locationdialog.model.SearchQueryResult
import nl.brasario.auctionplatform.features.locationdialog.model.SelectedLocationState

class LocationDialog : ColorSpaceBridge(2) {

    lateinit var binding: SearchBinding
    /**
     * Each tapped city is both resolved into a location, whose outcome comes back through
     * selectedLocationState, and added to the search history.
     */
    val locationAdapter: LocationAdapter = LocationAdapter { city ->
        locationViewModel.getLocationByPlaceId(city)
        locationViewModel.addCityToHistory(city)
    }
    val headerAdapter = ConcatAdapter()

    val locationViewModel: LocationViewModel by viewModels()
    /**
     * Scoped to the locationGraph graph, so the location set here outlives this dialog and is shared
     * with other destinations in that graph.
     */
    val inYourAreaViewModel: InYourAreaViewModel by navGraphViewModels(R.id.locationGraph)

    /**
     * Kept as a field initializer because registerForActivityResult must be called before the
     * fragment is created. PermissionRequest launches it.
     */
    val permissionLauncher = registerForActivityResult(
        RequestMultiplePermissions(),
        PermissionResultCallback(this),
    )

    override fun getTheme(): Int = R.style.PlatformTheme_TransparentDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        DataBindingUtil.inflate<SearchBinding>(inflater, R.layout.dialog_location, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true

        // The !! relies on the view having been inflated through DataBindingUtil in onCreateView.
        binding = DataBindingUtil.bind(view)!!
        // Lets layout expressions observe data against the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // A click that reaches the root view dismisses the dialog.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.emptyText.setOnClickListener(PermissionRequestClickListener(this))

        binding.list.apply {
            adapter = headerAdapter
            headerAdapter.addAll(listOf(locationAdapter))
        }

        binding.searchEditText.addTextChangedListener {
            // Runs before every new autocomplete request, including the one for an empty string.
            locationAdapter.clearDelegateTracking()
            locationViewModel.getAutoCompleteCity(it.toString())
        }

        // Giving the empty view its own listener consumes its clicks, so they do not fall through
        // to the root listener and dismiss the dialog.
        binding.emptyView.setOnClickListener {
            // Intentionally does nothing
        }

        // Focus is requested first because showSoftInput only opens the keyboard for the focused
        // view.
        binding.searchEditText.requestFocus()

        val searchView = binding.searchEditText
        val imm = searchView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(searchView, 0)

        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so no
        // adapter update reaches a stopped or destroyed view.
        locationViewModel.searchQueryResult
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when (state) {
                    SearchQueryResult.Idle -> locationAdapter.clear()
                    is SearchQueryResult.History -> {
                        locationAdapter.showHistory(state.cities)
                    }
                    is SearchQueryResult.Success -> {
                        locationAdapter.showResults(state.cities, state.query)
                    }
                    else -> {
                        locationAdapter.showNoResults()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        locationViewModel.selectedLocationState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when (state) {
                    // While a city is being resolved, the list is hidden and the input is
                    // disabled, so a second city cannot be picked mid-request.
                    SelectedLocationState.Loading -> {
                        binding.list.visibility = View.GONE
                        binding.searchEditText.isEnabled = false
                        binding.loadingLocation.visibility = View.VISIBLE
                        binding.emptyText.isClickable = false
                    }
                    is SelectedLocationState.Success -> {
                        // The keyboard is hidden before dismiss so it does not stay open after the
                        // dialog closes.
                        hideKeyboard(binding.searchEditText)
                        // The location is stored in the graph-scoped view model, so it is still
                        // available after this dialog is dismissed.
                        inYourAreaViewModel.setLocation(state.location)
                        dismiss()
                    }
                    // Idle restores every view that Loading hid or disabled.
                    SelectedLocationState.Idle -> {
                        binding.list.visibility = View.VISIBLE
                        binding.searchEditText.isEnabled = true
                        binding.loadingLocation.visibility = View.GONE
                        binding.emptyText.isClickable = true
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
