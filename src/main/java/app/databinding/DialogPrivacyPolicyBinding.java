/*
 * Declares the privacy policy dialog's binding, which only exposes an action button and its label
 * as handed to the constructor; it has no variables, so no setter binds anything.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogPrivacyPolicyBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final MaterialTextView actionLabel;

    public DialogPrivacyPolicyBinding(Object _bindingComponent, View _root,
        MaterialButton actionButton, MaterialTextView actionLabel) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.actionLabel = actionLabel;
    }
}
