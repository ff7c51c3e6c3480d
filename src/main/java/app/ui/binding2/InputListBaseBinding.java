package app.ui.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.ui.input.InputComponent;

import databinding.BindingBase;
import databinding.BindingComponent;
import nl.brasario.auctionplatform.features.testscreen.customep.presentation.TestScreenCustomEpViewModel;

/**
 * Reserves one observable slot for subclasses. The view model is a plain field, so assigning it
 * alone does not schedule a rebind.
 */
public abstract class InputListBaseBinding extends BindingBase {

    public TestScreenCustomEpViewModel mViewModel;
    public final InputComponent inputView;
    public final RecyclerView listView;

    public InputListBaseBinding(BindingComponent bindingComponent, View root, InputComponent inputView, RecyclerView listView) {
        super(1, root, bindingComponent);
        this.inputView = inputView;
        this.listView = listView;
    }

}
