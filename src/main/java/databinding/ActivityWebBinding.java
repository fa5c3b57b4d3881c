/*
 * Binds the web screen's layout. The constructor maps the root view tree once, picks out the
 * toolbar, progress bar and web container by id, and keeps them as final fields. The layout has no
 * binding variables, so the binding hooks do nothing and report no pending work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvinia.vpn.R;

/**
 * Web page screen: a toolbar, the page's progress bar and the container the WebView goes in.
 */
public class ActivityWebBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array that the constructor reads; slot 0 holds
        // the root.
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.progress_bar, 2);
        VIEW_IDS.put(R.id.web_container, 3);
    }

    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final FrameLayout webContainer;

    public ActivityWebBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ActivityWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (Toolbar) bindings[1];
        progressBar = (ProgressBar) bindings[2];
        webContainer = (FrameLayout) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // After the layout tag on the root has been cleared, setRootTag stores this binding on the
        // root view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
