/*
 * Keeps direct references to the views of the profile screen's layout, so callers read fields
 * instead of searching the view tree. inflate builds the layout and hands its root to bind. bind
 * casts that root to LinearLayout, looks up each child by id and wraps the included info banner in
 * a ListStateBinding. The constructor only stores what bind passes, so bind is the one place that
 * maps ids to fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brasario.components.ui.expandablesection.ExpandableSectionComponent;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import includes.ListStateBinding;
import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_profile.xml: the toolbar, the sections that need a logged-in
 * user (each an ExpandableSectionComponent named by the id of its deep-link section), the log-out
 * button, the loading indicator and the error banner.
 */
public final class FragmentProfileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar esNavigation;
    public final NestedScrollView scrollView;
    public final LinearLayout content;
    public final ExpandableSectionComponent personalData;
    public final ExpandableSectionComponent contactInfo;
    public final ExpandableSectionComponent password;
    public final ExpandableSectionComponent deliveryAddress;
    public final ExpandableSectionComponent newsletters;
    public final Button btnSave;
    public final CircularProgressIndicator loadingIndicator;
    public final ListStateBinding infoBanner;

    private FragmentProfileBinding(LinearLayout rootView, MaterialToolbar esNavigation, NestedScrollView scrollView,
            LinearLayout content, ExpandableSectionComponent personalData, ExpandableSectionComponent contactInfo,
            ExpandableSectionComponent password, ExpandableSectionComponent deliveryAddress,
            ExpandableSectionComponent newsletters, Button btnSave, CircularProgressIndicator loadingIndicator,
            ListStateBinding infoBanner) {
        this.rootView = rootView;
        this.esNavigation = esNavigation;
        this.scrollView = scrollView;
        this.content = content;
        this.personalData = personalData;
        this.contactInfo = contactInfo;
        this.password = password;
        this.deliveryAddress = deliveryAddress;
        this.newsletters = newsletters;
        this.btnSave = btnSave;
        this.loadingIndicator = loadingIndicator;
        this.infoBanner = infoBanner;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with a null parent and not attached, so the root gets no layout
     * params from a container; the caller adds getRoot() to its own parent.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_profile, null, false));
    }

    /**
     * Five fields differ from their ids, so a change must edit both sides: personalData is read
     * from fragmentPersonalDataContainerView and newsletters from
     * fragmentNewsletterConfigurationContainerView, for example. A root that is not a LinearLayout
     * throws ClassCastException here.
     */
    public static FragmentProfileBinding bind(View view) {
        return new FragmentProfileBinding(
                (LinearLayout) view,
                view.findViewById(R.id.esNavigation),
                view.findViewById(R.id.scrollView),
                view.findViewById(R.id.content),
                view.findViewById(R.id.fragmentPersonalDataContainerView),
                view.findViewById(R.id.fragmentContactInfoContainerView),
                view.findViewById(R.id.fragmentPasswordContainerView),
                view.findViewById(R.id.fragmentDeliveryAddressContainerView),
                view.findViewById(R.id.fragmentNewsletterConfigurationContainerView),
                view.findViewById(R.id.btnSave),
                view.findViewById(R.id.loadingIndicator),
                ListStateBinding.bind(view.findViewById(R.id.infoBanner)));
    }
}
