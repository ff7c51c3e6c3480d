/*
 * Holds an InputComponent and a RecyclerView, plus the TestScreenCustomEpViewModel that subclasses
 * such as CustomEpBinding set and observe.
 */
package app.ui.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.ui.input.InputComponent;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import nl.brasario.auctionplatform.features.testscreen.customep.presentation.TestScreenCustomEpViewModel;

/**
 * Reserves one observable slot for subclasses. setViewModel stores the view model and schedules a
 * rebind.
 */
public abstract class InputListBaseBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
     */
    public TestScreenCustomEpViewModel mViewModel;
    public final InputComponent inputView;
    public final RecyclerView listView;

    /**
     * A count of 1 gives subclasses observable slot 0 only.
     */
    public InputListBaseBinding(DataBindingComponent bindingComponent, View root, InputComponent inputView, RecyclerView listView) {
        super(bindingComponent, root, 1);
        this.inputView = inputView;
        this.listView = listView;
    }

    public TestScreenCustomEpViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(TestScreenCustomEpViewModel viewModel);

}
