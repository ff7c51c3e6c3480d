/*
 * Wraps the web-content layout around an existing view. bind requires the webContent child and
 * throws with its resource name when it is missing, so the returned binding always holds one.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasario.components.ui.webcontent.WebContentComponent;

import nl.brasario.auctionplatform.R;

/**
 * View binding of web_content: a FrameLayout root around the web content view.
 */
public final class WebContentBinding implements ViewBinding {
    /**
     * The root is public here, readable both directly and through getRoot.
     */
    public final FrameLayout rootView;

    public final WebContentComponent webContent;

    private WebContentBinding(FrameLayout rootView, WebContentComponent webContent) {
        this.rootView = rootView;
        this.webContent = webContent;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WebContentBinding bind(View view) {
        WebContentComponent webContent = ViewBindings.findChildViewById(view, R.id.webContent);
        if (webContent == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.webContent));
        }
        // The cast requires the root view to be a FrameLayout.
        return new WebContentBinding((FrameLayout) view, webContent);
    }
}
