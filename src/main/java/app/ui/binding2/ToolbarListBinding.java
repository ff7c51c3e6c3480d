package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.ui.toolbar.HammerLogoToolbar;

import P1.c_2;
import P1.i_2;

/**
 * Base for a toolbar-and-list layout. Holds the title, list, subtitle and toolbar.
 */
public abstract class ToolbarListBinding extends i_2 {
    
    
    public ToolbarListBinding(final c_2 component,final View root,final TextView title,final RecyclerView recyclerView,final TextView subtitle,final HammerLogoToolbar toolbar) {
        // Zero local fields, so nothing in this layout is observed.
        super(0, root,component);
        this.title = title;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }
    
    public final TextView title;
    public final RecyclerView recyclerView;
    public final TextView subtitle;
    public final HammerLogoToolbar toolbar;
    
}
