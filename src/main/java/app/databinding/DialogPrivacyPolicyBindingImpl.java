/*
 * Binds the privacy-policy dialog layout, which has no variables. It resolves four views into
 * slots and passes the accept button and a content text view to the superclass. Every update hook
 * is a no-op apart from tracking a single full-rebind flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

public final class DialogPrivacyPolicyBindingImpl extends DialogPrivacyPolicyBinding {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    // Maps view ids to binding slots 1 to 3; slot 0 is the root layout, which has no entry here.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.nestedScrollView, 1);
    viewIds.put(R.id.tv_content_5, 2);
    viewIds.put(R.id.btn_accept, 3);
  }

  public DialogPrivacyPolicyBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Four slots: the root plus the three mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  private DialogPrivacyPolicyBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[3], (MaterialTextView) bindings[2]
    );
    this.dirtyFlags = -1L;
    NestedScrollView scrollView = (NestedScrollView)bindings[1];
    ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
    rootLayout.setTag((Object)null);
    root.setTag(R.id.dataBinding, (Object)this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if(this.dirtyFlags == 0L) {
            return false;
        }
        return true;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag; executeBindings just clears it, since there is nothing to bind.
        this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every BR id is rejected with false.
    return false;
  }
}
