package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PriceRowBaseBinding extends ViewDataBinding {

    public final FrameLayout chatRow;
    public final Space chatSpacer;
    public final TextView tvBadge;
    public final TextView tvChat;
    public final TextView tvFaq;
    public final TextView tvMail;
    public final Space faqSpacer;

    /**
     * Parameter order differs from field order: faqSpacer comes third, before the four text views,
     * and callers must pass views in this order. Zero observable slots.
     */
    public PriceRowBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout chatRow, Space chatSpacer, Space faqSpacer, TextView tvBadge, TextView tvChat, TextView tvFaq, TextView tvMail) {
        super(bindingComponent, root, 0);
        this.chatRow = chatRow;
        this.chatSpacer = chatSpacer;
        this.tvBadge = tvBadge;
        this.tvChat = tvChat;
        this.tvFaq = tvFaq;
        this.tvMail = tvMail;
        this.faqSpacer = faqSpacer;
    }

}
