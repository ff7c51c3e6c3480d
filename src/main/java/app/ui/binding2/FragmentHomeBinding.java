/*
 * bind checks the required views in a fixed order and wraps the banner in its own binding. It
 * builds the binding only when every view is found; otherwise it throws with the missing id's
 * resource name. The root object serves as both rootView and refresh.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import nl.brasario.auctionplatform.R;

/**
 * View binding of fragment_home.xml. The pull-to-refresh container is the root; the header with
 * the welcoming message sits in the app bar above the list.
 */
public final class FragmentHomeBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final AppBarLayout appBar;

  public final HomeRetryBannerBinding banner;

  public final ConstraintLayout header;

  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  public final TextView welcomeText;

  private FragmentHomeBinding(SwipeRefreshLayout rootView, AppBarLayout appBar,
      HomeRetryBannerBinding banner, ConstraintLayout header, RecyclerView list,
      SwipeRefreshLayout refresh, TextView welcomeText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.header = header;
    this.list = list;
    this.refresh = refresh;
    this.welcomeText = welcomeText;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding bind(View rootView) {
    // id is reassigned before each lookup, so on failure it names the first view that was missing.
    // For example, if the app bar and banner are found but the header is not, id is left at
    // R.id.header.
    int id = R.id.appBar;
    AppBarLayout appBar = rootView.findViewById(id);
    if (appBar != null) {
      id = R.id.banner;
      View banner = rootView.findViewById(id);
      if (banner != null) {
        // The banner's sub-binding is created as soon as the banner is found, before the remaining
        // views are checked.
        HomeRetryBannerBinding bannerBinding = HomeRetryBannerBinding.bind(banner);
        id = R.id.header;
        ConstraintLayout header = rootView.findViewById(id);
        if (header != null) {
          id = R.id.list;
          RecyclerView list = rootView.findViewById(id);
          if (list != null) {
            id = R.id.welcomeText;
            TextView welcomeText = rootView.findViewById(id);
            if (welcomeText != null) {
              // The root itself is the pull-to-refresh container, so this one cast object is
              // stored as both rootView and refresh.
              SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;
              return new FragmentHomeBinding(refresh, appBar, bannerBinding, header, list, refresh,
                  welcomeText);
            }
          }
        }
      }
    }
    // getResourceName yields the package:id/name form, so the NullPointerException message
    // identifies which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
