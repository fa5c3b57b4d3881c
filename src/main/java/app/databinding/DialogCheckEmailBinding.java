/*
 * Abstract base for the check-email dialog binding; it stores the dialog that the subclass's click
 * handler acts on.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dialog.CheckEmailDialog;

public abstract class DialogCheckEmailBinding extends ViewDataBinding {
    public CheckEmailDialog dialog;

    public abstract void setDialog(CheckEmailDialog checkEmailDialog);

    public DialogCheckEmailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
