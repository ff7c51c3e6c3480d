/*
 * Binds the partner information views from a PartnerInfo model through the data binding library's
 * dirty-flag cycle. setInfo stores the model and marks it changed, and invalidateAll marks a full
 * refresh; both then ask for a rebind. executeBindings takes and clears the flags under the
 * binding's lock. When a model is present, it writes the name, a multi-line details text and a
 * mail-and-phone contact text, using appendLine to join non-blank lines. The other views are only
 * exposed for the owner to fill.
 */
package bindings;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brasario.models.auction.partnerinfo.PartnerInfo;

import nl.brasario.auctionplatform.R;

/**
 * Binding of include_partner_info, the body of the partner information dialog: the partner's
 * logo, name, company details, explanation, customer service and contact. The info variable
 * fills the name, the company details and the contact fallback; PartnerInfoFragment sets the
 * logo and the HTML texts and shows or hides the optional sections.
 */
public final class PartnerInfoIncludeBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills. The constructor casts slots 1
     * to 11 in the same order, so an entry and its cast must change together.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivPartner;
    public final TextView tvPartnerDescription;
    public final TextView tvPartnerDetails;
    public final TextView tvPartnerExplanationTitle;
    public final TextView tvPartnerExplanation;
    public final TextView tvPartnerCustomerServiceTitle;
    public final TextView tvPartnerCustomerService;
    public final TextView tvPartnerContactTitle;
    public final TextView tvPartnerContact;
    public final TextView tvPartnerContactFallbackTitle;
    public final TextView tvPartnerContactFallback;
    private PartnerInfo mInfo;
    /** Bit 1: info changed; bit 2: full refresh from invalidateAll. */
    public long mDirtyFlags;

    public PartnerInfoIncludeBinding(View root) {
        // Twelve slots: slot 0 is the root scroll view, as the constructor's cast shows, and slots
        // 1 to 11 are the views listed in sViewsWithIds.
        this(root, mapBindings((DataBindingComponent) null, root, 12, null, sViewsWithIds));
    }

    private PartnerInfoIncludeBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.ivPartner = (ImageView) bindings[1];
        this.tvPartnerDescription = (TextView) bindings[2];
        this.tvPartnerDetails = (TextView) bindings[3];
        this.tvPartnerExplanationTitle = (TextView) bindings[4];
        this.tvPartnerExplanation = (TextView) bindings[5];
        this.tvPartnerCustomerServiceTitle = (TextView) bindings[6];
        this.tvPartnerCustomerService = (TextView) bindings[7];
        this.tvPartnerContactTitle = (TextView) bindings[8];
        this.tvPartnerContact = (TextView) bindings[9];
        this.tvPartnerContactFallbackTitle = (TextView) bindings[10];
        this.tvPartnerContactFallback = (TextView) bindings[11];
        this.mDirtyFlags = -1L;
        ((NestedScrollView) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Schedules the first executeBindings. Until setInfo is called, that pass binds nothing
        // because info is still null.
        this.invalidateAll();
    }

    public PartnerInfo getInfo() {
        return mInfo;
    }

    public void setInfo(PartnerInfo info) {
        this.mInfo = info;
        // The flags change under the same lock executeBindings uses to read and clear them, and
        // the OR keeps a full-refresh bit that is already set.
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The info variable is set through setInfo; no variable id is taken.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing together means a setInfo made during this pass sets a fresh bit
            // and gets its own rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PartnerInfo info = this.mInfo;
        // Either bit leads to the same full write. With a null model, the views keep whatever text
        // they already had.
        if ((dirtyFlags & 3L) != 0 && info != null) {
            Context context = getRoot().getContext();
            TextViewBindingAdapter.setText(this.tvPartnerDescription, info.getName());
            // One line per known company detail; absent details leave no empty line.
            StringBuilder details = new StringBuilder();
            // For example, address "Main 1", no website and KVK "123" give "Main 1", a newline,
            // then partner_info_kvk formatted with "123".
            appendLine(details, info.getAddress());
            appendLine(details, info.getWebsite());
            // Labelled details are formatted only when present, so a missing value never leaves a
            // bare label.
            if (info.getKvk() != null) {
                appendLine(details, context.getString(R.string.partner_info_kvk, info.getKvk()));
            }
            if (info.getVatNumber() != null) {
                appendLine(details, context.getString(R.string.partner_info_vat, info.getVatNumber()));
            }
            if (info.getCeoName() != null) {
                appendLine(details, context.getString(R.string.partner_info_ceo, info.getCeoName()));
            }
            TextViewBindingAdapter.setText(this.tvPartnerDetails, details.toString());
            // Without an external support website the partner is reached by mail or phone.
            StringBuilder contact = new StringBuilder();
            appendLine(contact, info.getEmailAddress());
            appendLine(contact, info.getPhoneNumber());
            TextViewBindingAdapter.setText(this.tvPartnerContactFallback, contact.toString());
        }
    }

    private static void appendLine(StringBuilder text, String line) {
        // Null, empty and whitespace-only lines are dropped, so they add neither text nor a stray
        // newline.
        if (line == null || line.trim().isEmpty()) {
            return;
        }
        // A newline goes before every line but the first, so the text never starts or ends with
        // one; with no lines it stays empty.
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
    }

    static {
        sViewsWithIds.put(R.id.ivPartner, 1);
        sViewsWithIds.put(R.id.tvPartnerDescription, 2);
        sViewsWithIds.put(R.id.tvPartnerDetails, 3);
        sViewsWithIds.put(R.id.tvPartnerExplanationTitle, 4);
        sViewsWithIds.put(R.id.tvPartnerExplanation, 5);
        sViewsWithIds.put(R.id.tvPartnerCustomerServiceTitle, 6);
        sViewsWithIds.put(R.id.tvPartnerCustomerService, 7);
        sViewsWithIds.put(R.id.tvPartnerContactTitle, 8);
        sViewsWithIds.put(R.id.tvPartnerContact, 9);
        sViewsWithIds.put(R.id.tvPartnerContactFallbackTitle, 10);
        sViewsWithIds.put(R.id.tvPartnerContactFallback, 11);
    }
}
