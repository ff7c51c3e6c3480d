/*
 * Builds a product detail screen as one Groupie section whose ten child sections keep the order
 * set at construction. After the caller sets productDetails and isOfflineMode, updateSummaries
 * fills the HTML and tab sections and updateScoreRange fills the map. Unless offline mode is on,
 * content flagged as needing consent is replaced by a MultiItem that runs secondAction.
 * showActionItem and hideActionItem control the action row separately.
 */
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

import android.net.Uri;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.Group;
import com.xwray.groupie.Section;

import java.util.Arrays;
import java.util.Collections;

import expansion.ExpansionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import sectionfactory.SectionFactoryKt;

import uitext.FormattedResource;
import uitext.LabelValue;

import location.GeoPoint;

public final class ProductDetailViewModel extends Section {
    /**
     * Read during each update, so a change takes effect only on the next updateSummaries call.
     */
    public boolean isOfflineMode;
    public final Function1<Uri, Unit> firstInvoker;
    public final Function0<Unit> firstAction;
    /**
     * Within this class it is only read, and it is passed to MapItem next to the point built from
     * the details.
     */
    public GeoPoint scoreRange;
    /**
     * Source for both update methods; when it is null, updateSummaries does nothing and
     * updateScoreRange clears the map.
     */
    public OrderLineDetails productDetails;
    /**
     * Shows the main HTML from getHtml.
     */
    public final Section headerOne = new Section();
    /**
     * Shows the product date, wrapped in a productDate div.
     */
    public final Section headerTwo = new Section();
    /**
     * Shows the terms details.
     */
    public final Section headerThree = new Section();
    public final Section summaries = SectionFactoryKt.createSection(true);
    public final Section banner = SectionFactoryKt.createSection(true);
    public final Section mapSection = SectionFactoryKt.createSection(true);
    /**
     * This and the next section are collapsible groups filled by setImageSection.
     */
    public final Section extraTabSection = SectionFactoryKt.createSection(true);
    public final Section extraSecTabSection = SectionFactoryKt.createSection(true);
    /** The order line's facts, which the screen fills from OrderLineItems. */
    public final Section lineItems = SectionFactoryKt.createSection(true);
    /** The row with the button to the line's auction, shown only when the line has one. */
    public final Section actionSection = SectionFactoryKt.createSection(true);
    public final OrderLineItemFormatter itemFormatter = new OrderLineItemFormatter();
    public final Function1<Uri, Unit> secondInvoker;
    public final Function0<Unit> secondAction;
    public final Function0<Unit> thirdAction;

    public ProductDetailViewModel(Function1<Uri, Unit> firstInvoker, Function1<Uri, Unit> secondInvoker, Function0<Unit> firstAction, Function0<Unit> secondAction, Function0<Unit> thirdAction) {
        this.firstInvoker = firstInvoker;
        this.secondInvoker = secondInvoker;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        // The three headed sections get a toolbar title from a string resource; the title is
        // hidden with its section while the section is empty.
        this.headerOne.setHeader(new ToolbarLayout(new FormattedResource(2132083645)));
        this.headerOne.setHideWhenEmpty(true);
        this.headerTwo.setHeader(new ToolbarLayout(new FormattedResource(2132083640)));
        this.headerTwo.setHideWhenEmpty(true);
        this.headerThree.setHeader(new ToolbarLayout(new FormattedResource(2132083639)));
        this.headerThree.setHideWhenEmpty(true);
        // Sections are added in this order: banner, summaries, the line's facts, the three headed
        // sections, map, the two tab sections, then the action row. Reorder here to change the
        // screen order.
        Section[] sections = {this.banner, this.summaries, this.lineItems, this.headerOne, this.headerTwo, this.headerThree, this.mapSection, this.extraTabSection, this.extraSecTabSection, this.actionSection};
        addAll(Arrays.asList(sections));
    }

    /** Shows [item] as the action row at the end of the list. */
    public final void showActionItem(Group item) {
        this.actionSection.update(Collections.singletonList(item));
    }

    /** Removes the action row. */
    public final void hideActionItem() {
        this.actionSection.clear();
    }

    /**
     * Refreshes the four HTML sections and both tab sections from productDetails and leaves the
     * map and action row untouched. Any section whose part of the details is null is cleared.
     */
    public final void updateSummaries() {
        HtmlItem productDate;
        String html;
        OrderLineDetails details = this.productDetails;
        if (details == null) {
            return;
        }
        Section itemAdapter = this.headerOne;
        ConsentHtml html2 = details.getHtml();
        // This is the same three-way choice as setTextSection, applied to a ConsentHtml: clear on
        // null, show the consent prompt when consent is needed and offline mode is off, otherwise
        // show the HTML.
        if (html2 == null) {
            itemAdapter.clear();
        } else if (html2.getRequiresConsent() && !this.isOfflineMode) {
            itemAdapter.update(Collections.singletonList(new MultiItem(this.secondAction)));
        } else {
            itemAdapter.update(Collections.singletonList(new WebContentItem(html2.getContent(), new TypedHolder(18, this))));
        }
        Section itemAdapter2 = this.summaries;
        HtmlItem abstractInfo = details.getAbstractInfo();
        if (abstractInfo == null) {
            itemAdapter2.clear();
        } else {
            // Only the content is wrapped and the item keeps its other fields, so "<p>x</p>"
            // becomes "<div class="abstract"><p>x</p></div>".
            setTextSection(itemAdapter2, abstractInfo.withContent("<div class=\"abstract\">" + abstractInfo.getContent() + "</div>"));
        }
        setTextSection(this.headerThree, details.getTermsDetails());
        setImageSection(this.extraTabSection, details.getExtraTab());
        setImageSection(this.extraSecTabSection, details.getExtraSecTab());
        HtmlItem date = details.getProductDate();
        // Example: content "x" becomes "<div class="productDate">x</div>".
        String dateHtml = "<div class=\"productDate\">" + ((date == null || (html = date.getContent()) == null) ? null : html) + "</div>";
        if (date != null) {
            productDate = date.withContent(dateHtml);
        } else {
            productDate = null;
        }
        setTextSection(this.headerTwo, productDate);
    }

    /**
     * Shows one HtmlItem in a section. Null clears the section. If the content needs consent and
     * offline mode is off, the section shows one MultiItem running secondAction. Otherwise the
     * HTML goes into a WebContentItem with a TypedHolder that points back at this model.
     */
    public final void setTextSection(Section adapter, HtmlItem item1) {
        if (item1 == null) {
            adapter.clear();
        } else if (item1.getRequiresConsent() && !this.isOfflineMode) {
            adapter.update(Collections.singletonList(new MultiItem(this.secondAction)));
        } else {
            adapter.update(Collections.singletonList(new WebContentItem(item1.getContent(), new TypedHolder(18, this))));
        }
    }

    /**
     * Makes the same choice as setTextSection, but puts the chosen item inside an ExpandableGroup
     * headed by the section title, with its expanded flag taken from ExpansionKt.isExpanded on the
     * target section.
     */
    public final void setImageSection(Section adapter, HtmlSection section) {
        if (section == null) {
            adapter.clear();
            return;
        }
        String title = section.getTitle();
        if (section.getRequiresConsent() && !this.isOfflineMode) {
            // The expanded flag is read from the section before update replaces its only group.
            ExpandableGroup paymentState = new ExpandableGroup(new ExpandableHeaderItem(new LabelValue(title), null), ExpansionKt.isExpanded(adapter));
            paymentState.add(new MultiItem(this.secondAction));
            adapter.update(Collections.singletonList(paymentState));
            return;
        }
        ExpandableGroup paymentState2 = new ExpandableGroup(new ExpandableHeaderItem(new LabelValue(title), null), ExpansionKt.isExpanded(adapter));
        paymentState2.add(new WebContentItem(section.getContent(), new TypedHolder(18, this)));
        adapter.update(Collections.singletonList(paymentState2));
    }

    /**
     * Puts a map item in mapSection only when details exist and both coordinates are non-null; for
     * example, latitude 52.1 with a null longitude clears the section instead.
     */
    public final void updateScoreRange() {
        OrderLineDetails details = this.productDetails;
        Double dLatitude;
        GeoPoint scoreRange = null;
        if (details != null && (dLatitude = details.getLatitude()) != null && details.getLongitude() != null) {
            scoreRange = new GeoPoint(dLatitude, details.getLongitude());
        }
        if (scoreRange != null) {
            // MapItem receives the new point, thirdAction and the scoreRange field, which is
            // separate from the local point built above.
            this.mapSection.update(Collections.singletonList(new MapItem(scoreRange, this.thirdAction, this.scoreRange)));
        } else {
            this.mapSection.clear();
        }
    }
}
