/*
 * Holds the split tunnel screen's app list, search field, toolbar and cancel text, plus a click
 * handler field that a subclass's setHandler is meant to fill.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevik.main.activity.SplitTunnelActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for the split tunnel screen: app list, search field, toolbar and cancel text. The
 * subclass stores the click handler through setHandler.
 */
public abstract class ActivitySplitTunnelBinding extends ViewDataBinding {
    public final MaterialTextView cancelText;
    public final RecyclerView list;
    /**
     * No getter is declared, so code outside the binding reaches the handler only through this
     * public field.
     */
    public SplitTunnelActivity.ClickEvent mHandler;
    public final TextInputEditText search;
    public final MaterialToolbar toolbar;

    public abstract void setHandler(SplitTunnelActivity.ClickEvent handler);

    /**
     * Views arrive in the order list, search, toolbar, cancelText, which differs from the field
     * declaration order above.
     */
    public ActivitySplitTunnelBinding(Object bindingComponent, View root, RecyclerView list, TextInputEditText search, MaterialToolbar toolbar, MaterialTextView cancelText) {
        super(bindingComponent, root, 0);
        this.list = list;
        this.search = search;
        this.toolbar = toolbar;
        this.cancelText = cancelText;
    }
}
