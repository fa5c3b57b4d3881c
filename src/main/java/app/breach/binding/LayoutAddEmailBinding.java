package app.breach.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telmevik.breach.viewmodel.BreachEmailViewModel;
import com.google.android.material.textfield.TextInputEditText;

import breach.fragment.BreachEmailFragment;

/**
 * Base for the email input form. state is the hosting fragment used by cancel, and viewModel is
 * used by save.
 */
public abstract class LayoutAddEmailBinding extends ViewDataBinding {
    public BreachEmailFragment state;
    public BreachEmailViewModel viewModel;
    public String inputText;
    /**
     * editable is a boxed Boolean, and the subclass unboxes null as false.
     */
    public Boolean editable;
    public final TextInputEditText inputField;
    public final View divider;

    public LayoutAddEmailBinding(
            Object _bindingComponent,
            View _root,
            TextInputEditText inputField,
            View divider) {
        // No observable local fields.
        super(_bindingComponent, _root, 0);
        this.inputField = inputField;
        this.divider = divider;
    }

    public abstract void setState(BreachEmailFragment state);

    public abstract void setInputText(String inputText);

    public abstract void setEditable(Boolean editable);

    public abstract void setViewModel(BreachEmailViewModel viewModel);
}
