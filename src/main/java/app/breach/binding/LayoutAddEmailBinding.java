package app.breach.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telmevik.breach.viewmodel.BreachEmailViewModel;
import com.google.android.material.textfield.TextInputEditText;

import breach.fragment.BreachEmailFragment;

/**
 * Base for the email input form. fragment is the hosting fragment used by cancel, and viewModel is
 * used by save.
 */
public abstract class LayoutAddEmailBinding extends ViewDataBinding {
    public BreachEmailFragment fragment;
    public BreachEmailViewModel viewModel;
    public String inputText;
    /**
     * noEmails is a boxed Boolean, and the subclass unboxes null as false.
     */
    public Boolean noEmails;
    public final TextInputEditText inputField;
    public final View toolbarView;

    public LayoutAddEmailBinding(
            Object _bindingComponent,
            View _root,
            TextInputEditText inputField,
            View toolbarView) {
        // No observable local fields.
        super(_bindingComponent, _root, 0);
        this.inputField = inputField;
        this.toolbarView = toolbarView;
    }

    public abstract void setFragment(BreachEmailFragment fragment);

    public abstract void setInputText(String inputText);

    public abstract void setNoEmails(Boolean noEmails);

    public abstract void setViewModel(BreachEmailViewModel viewModel);
}
