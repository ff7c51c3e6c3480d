/*
 * Shows auctions as clustered markers on a Google map, with a bottom sheet that holds either a
 * filter sheet or an auction sheet. onCreate applies the navigation arguments and starts the
 * location request. onViewCreated binds the views and the sheet, then asks for the map
 * asynchronously. onMapReady builds the cluster manager and subscribes to the view model's
 * streams. The shared fields clusterItems and selectedAuction let selection changes be redrawn by
 * copying the current items instead of fetching them again, and map and clusterManager must not be
 * used before onMapReady has set them.
 */
package nl.brasario.auctionplatform.features.map.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import map.ClusterRenderer
import bindings.FragmentAuctionsMapBinding
import app.util.setLightStatusBar
import com.brasario.models.auction.map.MapAuction
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import app.flow.ConfirmDialogFragment2
import app.flow.HiltFragmentBase
import dagger.hilt.android.AndroidEntryPoint
import events.ActionState
import events.ObserverWrapper
import extensions.bitmapDescriptor
import mapview.AuctionsMapArgs
import mapview.BackStackListener
import mapview.MapClickListener
import mapview.ProgressActive
import mapview.ProgressIdle
import mapview.ProgressLoaded
import mapview.SheetStateCallback
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.map.model.MapClusterItem
import nl.brasario.auctionplatform.features.map.model.toLatLng

@AndroidEntryPoint
class AuctionsMapFragment : HiltFragmentBase(26), OnMapReadyCallback {

    private lateinit var binding: FragmentAuctionsMapBinding

    /**
     * Recreated in every onMapReady call, and updateClusterItems needs it to be initialized.
     */
    lateinit var clusterManager: ClusterManager<MapClusterItem>

    /**
     * Assigned in onMapReady; the user-location observer checks isInitialized before reading it.
     */
    lateinit var map: GoogleMap

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Stays true only if every requested permission came back granted, so one denial means
            // no location fetch.
            var granted = true
            it.map { if (!it.value) granted = false }
            if (granted)
                viewModel.fetchUserLocation()
        }

    private lateinit var auctionFragment: AuctionSheetFragment
    private lateinit var filterFragment: FilterSheetFragment
    private lateinit var sheetBehavior: BottomSheetBehavior<FrameLayout>

    private var locationMarker: Marker? = null
    /**
     * Mirrors the items currently given to clusterManager, so selection can be recomputed with
     * copy() and no new auction request.
     */
    private var clusterItems: List<MapClusterItem> = emptyList()
    /**
     * Last value from userLocationFlow; its lotId decides which freshly loaded item is flagged as
     * selected.
     */
    private var selectedAuction: MapAuction? = null

    val viewModel by viewModels<AuctionsMapViewModel>()
    private val navArgs by navArgs<AuctionsMapArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setCategorySelected(navArgs.category, false)
        // With no location in the arguments the user's own location is requested; otherwise the
        // given location is converted with toLatLng, wrapped in ActionState and stored in
        // selectedCategoryFlow.
        if (navArgs.location == null)
            requestUserLocation()
        else
            viewModel.selectedCategoryFlow.value =
                ActionState(requireNotNull(navArgs.location).toLatLng())
    }

    /**
     * Leaving the screen sets the colorPoint navigation bar and passes true to setLightStatusBar;
     * onResume applies sub_7F25 and false while this map is shown.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().window.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.colorPoint)
        setLightStatusBar(
            requireActivity().window,
            true
        )
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.sub_7F25)
        setLightStatusBar(
            requireActivity().window,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses sheet fragments restored by tag after recreation, so a second instance is not
        // created beside the restored one.
        auctionFragment = (childFragmentManager.findFragmentByTag(AuctionSheetFragment::class.java.simpleName)
                as? AuctionSheetFragment) ?: AuctionSheetFragment()
        filterFragment = (childFragmentManager.findFragmentByTag(FilterSheetFragment::class.java.simpleName)
                as? FilterSheetFragment) ?: FilterSheetFragment()

        // Binds the already inflated view; the !! throws if the layout has no data binding.
        binding = DataBindingUtil.bind<FragmentAuctionsMapBinding>(requireView())!!
        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheetLayout.bottomSheet as FrameLayout)
        sheetBehavior.isFitToContents = true
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        binding.searchAreaButton.clipToOutline = true
        binding.backButton.clipToOutline = true
        binding.searchAreaButton.setOnClickListener { viewModel.setVisibleBounds(map) }
        binding.backButton.setOnClickListener {
            // With child back stack entries, for example a count of 1, the child stack is popped;
            // with 0 takeIf yields null and the navigation controller pops instead.
            childFragmentManager.backStackEntryCount
                .takeIf { it > 0 }
                ?.run { childFragmentManager.popBackStack() }
                ?: findNavController().popBackStack()
        }
        binding.closeButton.setOnClickListener { viewModel.selectAuction(null) }

        ViewCompat.setOnApplyWindowInsetsListener(requireView(), MapClickListener(this))

        sheetBehavior.addBottomSheetCallback(SheetStateCallback(0, this))

        // Each user location collapses the sheet, stores the map's visible bounds once the map
        // exists, and then requests auctions.
        viewModel.userLocationLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper {
                setSheetExpanded(false)
                if (::map.isInitialized)
                    viewModel.visibleBounds = map.projection.visibleRegion.latLngBounds
                viewModel.fetchAuctions()
            }
        )
        viewModel.selectedAuctionLiveData.observe(viewLifecycleOwner, ObserverWrapper { setSheetExpanded(false) })
    }

    private fun requestUserLocation() {
        // Both fine and coarse location must already be granted to fetch directly; if a rationale
        // should be shown for fine location, a confirm dialog launches the request, otherwise the
        // request is launched at once.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) viewModel.fetchUserLocation()
        else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ConfirmDialogFragment2({
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }, 0).show(
                childFragmentManager,
                ConfirmDialogFragment2::class.java.simpleName
            )
        } else permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * Clears every item's flag locally first, then clears the selection in the view model.
     */
    fun clearSelection() {
        updateClusterItems(clusterItems.map { it.copy(isSelected = false) })
        viewModel.selectAuction(null)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // If a previous manager exists, its items are removed and reclustered before it is
        // replaced by a new one for this map.
        if (::clusterManager.isInitialized) {
            clusterManager.clearItems()
            clusterManager.cluster()
        }
        clusterManager = ClusterManager<MapClusterItem>(requireContext(), googleMap)
        clusterManager.renderer = ClusterRenderer(requireContext(), googleMap, clusterManager)
        clusterManager.setOnClusterClickListener(MapClickListener(this))
        clusterManager.setOnClusterItemClickListener(MapClickListener(this))
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                R.raw.style_json
            )
        )
        googleMap.setOnCameraIdleListener(CameraIdleListener(this, googleMap))
        googleMap.setOnMapClickListener((MapClickListener(this)))
        viewModel.categoryLiveData.observe(viewLifecycleOwner, ObserverWrapper {
            // On the first emission locationMarker is null, so the comparison is against null and
            // a marker is always added; later ones replace the pin only when the position changes.
            if (it != locationMarker?.position) {
                locationMarker?.remove()
                map.addMarker(
                    MarkerOptions().position(it)
                        .icon(requireContext().bitmapDescriptor(R.drawable.selected_location))
                )?.let { locationMarker = it }
            }
        })
        viewModel.selectedCategoryLiveData.observe(viewLifecycleOwner, ObserverWrapper {
            // Moves to the emitted target at zoom 12 over 500 ms, with no completion callback.
            map.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(it)
                        .zoom(12f)
                        .build()
                ),
                500,
                null
            )
        })
        viewModel.auctionsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                // Idle and active only toggle the spinner; loaded data also replaces all cluster
                // items.
                ProgressIdle -> {
                    binding.loadingProgress.visibility = View.GONE
                }
                ProgressActive -> {
                    binding.loadingProgress.visibility = View.VISIBLE
                }
                is ProgressLoaded -> {
                    binding.loadingProgress.visibility = View.GONE
                    updateClusterItems(
                        it.data
                            .map {
                                // Each auction becomes an item whose selected flag comes from
                                // comparing its lotId with selectedAuction's lotId.
                                MapClusterItem(
                                    it.toLatLng(),
                                    it.lotId,
                                    selectedAuction?.lotId == it.lotId
                                )
                            }
                    )
                }
            }
        }
        viewModel.userLocationFlow.asLiveData().observe(viewLifecycleOwner) {
            selectedAuction = it
            // A non-null auction adds the auction sheet in place of the filter sheet the first
            // time, or just expands the sheet if it is already added; null collapses it.
            if (it != null)
                if (!auctionFragment.isAdded)
                    childFragmentManager.beginTransaction().let { transaction ->
                        transaction.remove(filterFragment)
                        transaction.add(
                            binding.bottomSheetLayout.sheetFragmentContainer.id,
                            auctionFragment,
                            AuctionSheetFragment::class.java.simpleName
                        )
                        // The listener runs once this transaction has been committed.
                        transaction.runOnCommit(BackStackListener(this, 0))
                        transaction.commit()
                    }
                else setSheetExpanded(true)
            else setSheetExpanded(false)
            // Re-flags the existing items against the new selection, so only the chosen lotId
            // draws as selected.
            updateClusterItems(
                clusterItems.map {
                    it.copy(isSelected = it.lotId == selectedAuction?.lotId)
                }
            )
        }
    }

    private fun updateClusterItems(clusterItems: List<MapClusterItem>) {
        // Old items are cleared before the new list is added so stale markers do not remain, and
        // cluster() re-renders the result.
        clusterManager.clearItems()
        this.clusterItems = clusterItems
        clusterManager.addItems(clusterItems)
        clusterManager.cluster()
    }

    /**
     * Only toggles between expanded and collapsed; other sheet states are never set here.
     */
    fun setSheetExpanded(expand: Boolean) {
        val setting = if (expand) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        sheetBehavior.state = setting
    }
}
