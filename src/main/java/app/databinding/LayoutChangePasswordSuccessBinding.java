/*
 * Declares the toolbar and click handler for the screen shown after a password change succeeds.
 * The handler is the same ChangePasswordActivity type and is set through setHandler.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.ChangePasswordActivity;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class LayoutChangePasswordSuccessBinding extends ViewDataBinding {

    public ChangePasswordActivity.ClickHandler handler;
    public final MaterialToolbar toolbar;

    public LayoutChangePasswordSuccessBinding(Object obj, View view, MaterialToolbar toolbar) {
        super(obj, view, 0);
        this.toolbar = toolbar;
    }

    public abstract void setHandler(ChangePasswordActivity.ClickHandler handler);
}
