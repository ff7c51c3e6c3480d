package app.product;

import app.holder.TypedHolder;

import app.auction.items.MultiItem;
import app.auction.items.ToolbarLayout;

import app.auction2.ConsentHtml;
import app.auction2.HtmlItem;
import app.auction2.HtmlSection;

import app.order.OrderLineDetails;

import app.ui.items.ExpandableHeaderItem;
import app.ui.items.WebContentItem;

import app.groups.ItemAdapter;
import app.groups.PaymentState;

import app.common.HiltViewModelFactory;

import app.util.Lists;

import app.support.AppRestarter;

import app.actions.Action;
import app.actions.ActionInvoker;

import app.adapters.Strings;

import uitext.FormattedResource;
import uitext.LabelValue;

import app.location.Coordinates;

/**
 * Joins the section adapters into one list. The order of the sections array in the constructor
 * sets the order on screen.
 */
public final class ProductDetailViewModel extends ItemAdapter {
    public boolean isOfflineMode;
    public final ActionInvoker firstInvoker;
    public final Action firstAction;
    public Coordinates scoreRange;
    public OrderLineDetails productDetails;
    public final ItemAdapter headerOne = new ItemAdapter();
    public final ItemAdapter headerTwo = new ItemAdapter();
    public final ItemAdapter headerThree = new ItemAdapter();
    public final ItemAdapter summaries = Strings.createAdapter(true);
    public final ItemAdapter banner = Strings.createAdapter(true);
    public final ItemAdapter mapSection = Strings.createAdapter(true);
    public final ItemAdapter extraTabSection = Strings.createAdapter(true);
    public final ItemAdapter extraSecTabSection = Strings.createAdapter(true);
    public final ActionInvoker secondInvoker;
    public final Action secondAction;
    public final Action thirdAction;

    public ProductDetailViewModel(ActionInvoker firstInvoker, ActionInvoker secondInvoker, Action firstAction, Action secondAction, Action thirdAction) {
        this.firstInvoker = firstInvoker;
        this.secondInvoker = secondInvoker;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        // The three headed sections get a toolbar title from a string resource and always have
        // their header turned on.
        this.headerOne.setHeader(new ToolbarLayout(new FormattedResource(2132083645)));
        this.headerOne.setShowHeader(true);
        this.headerTwo.setHeader(new ToolbarLayout(new FormattedResource(2132083640)));
        this.headerTwo.setShowHeader(true);
        this.headerThree.setHeader(new ToolbarLayout(new FormattedResource(2132083639)));
        this.headerThree.setShowHeader(true);
        // Sections are added in this order: banner, summaries, the three headed sections, map,
        // then the two tab sections. Reorder here to change the screen order.
        ItemAdapter[] sections = {this.banner, this.summaries, this.headerOne, this.headerTwo, this.headerThree, this.mapSection, this.extraTabSection, this.extraSecTabSection};
        addAll(Lists.toList(sections));
    }

    /**
     * Does nothing until productDetails is set. A section whose source is null is cleared, so
     * content from earlier details does not stay on screen.
     */
    public final void updateSummaries() {
        HtmlItem productDate;
        String html;
        OrderLineDetails details = this.productDetails;
        if (details == null) {
            return;
        }
        ItemAdapter itemAdapter = this.headerOne;
        ConsentHtml html2 = details.html;
        if (html2 == null) {
            itemAdapter.clear();
        } else if (html2.requiresConsent && !this.isOfflineMode) {
            itemAdapter.submitList(HiltViewModelFactory.create(new MultiItem(this.secondAction)));
        } else {
            itemAdapter.submitList(HiltViewModelFactory.create(new WebContentItem(html2.content, new TypedHolder(18, this))));
        }
        ItemAdapter itemAdapter2 = this.summaries;
        HtmlItem abstractInfo = details.abstractInfo;
        if (abstractInfo == null) {
            itemAdapter2.clear();
        } else {
            // Wraps the abstract in a div, so content "Hi" becomes <div class="abstract">Hi</div>.
            setTextSection(itemAdapter2, HtmlItem.withContent(abstractInfo, "<div class=\"abstract\">" + abstractInfo.content + "</div>"));
        }
        setTextSection(this.headerThree, details.termsDetails);
        setImageSection(this.extraTabSection, details.extraTab);
        setImageSection(this.extraSecTabSection, details.extraSecTab);
        HtmlItem date = details.productDate;
        // The date content is passed to wrap with a productDate div. headerTwo gets the date,
        // headerThree the terms and headerOne the main html.
        String dateHtml = app.strings.StringUtils.wrap("<div class=\"productDate\">", (date == null || (html = date.content) == null) ? null : html, "</div>");
        if (date != null) {
            productDate = HtmlItem.withContent(date, dateHtml);
        } else {
            productDate = null;
        }
        // A null date clears headerTwo through setTextSection.
        setTextSection(this.headerTwo, productDate);
    }

    /**
     * Null clears the adapter. Consent-gated content outside offline mode shows the secondAction
     * placeholder. Otherwise the content is shown as web content.
     */
    public final void setTextSection(ItemAdapter adapter, HtmlItem item1) {
        if (item1 == null) {
            adapter.clear();
        } else if (item1.requiresConsent && !this.isOfflineMode) {
            adapter.submitList(HiltViewModelFactory.create(new MultiItem(this.secondAction)));
        } else {
            adapter.submitList(HiltViewModelFactory.create(new WebContentItem(item1.content, new TypedHolder(18, this))));
        }
    }

    /**
     * Puts the section into an expandable item titled with section.title. The adapter's attached
     * state is passed to it, and the body is either the consent placeholder or the web content.
     */
    public final void setImageSection(ItemAdapter adapter, HtmlSection section) {
        if (section == null) {
            adapter.clear();
            return;
        }
        String title = section.title;
        if (section.requiresConsent && !this.isOfflineMode) {
            PaymentState paymentState = new PaymentState(new ExpandableHeaderItem(new LabelValue(title), null), AppRestarter.isAttached(adapter));
            paymentState.setContent(new MultiItem(this.secondAction));
            adapter.submitList(HiltViewModelFactory.create(paymentState));
            return;
        }
        PaymentState paymentState2 = new PaymentState(new ExpandableHeaderItem(new LabelValue(title), null), AppRestarter.isAttached(adapter));
        paymentState2.setContent(new WebContentItem(section.content, new TypedHolder(18, this)));
        adapter.submitList(Lists.singletonList(paymentState2));
    }

    /**
     * The map is shown only when details has both latitude and longitude; otherwise it is cleared.
     * The scoreRange field is passed to MapItem unchanged and is not updated with the new
     * coordinates.
     */
    public final void updateScoreRange() {
        OrderLineDetails details = this.productDetails;
        Double dLatitude;
        Coordinates scoreRange = null;
        if (details != null && (dLatitude = details.latitude) != null && details.longitude != null) {
            scoreRange = new Coordinates(dLatitude, details.longitude);
        }
        if (scoreRange != null) {
            this.mapSection.submitList(HiltViewModelFactory.create(new MapItem(scoreRange, this.thirdAction, this.scoreRange)));
        } else {
            this.mapSection.clear();
        }
    }
}
