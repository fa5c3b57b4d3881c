/*
 * Binds the rating dialog layout, which declares no variables. The constructor resolves the root
 * and four views by slot, tags the root with this binding and schedules one full rebind, whose
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

public final class DialogRateingBindingImpl extends DialogRateingBinding {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    // Slots 1 to 4 come from view ids; mapBindings is sized for five, so slot 0 holds the root
    // layout.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.iv_window, 1);
    viewIds.put(R.id.iv_close, 2);
    viewIds.put(R.id.tv_title, 3);
    viewIds.put(R.id.rating_bar, 4);
  }

  public DialogRateingBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private DialogRateingBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The superclass receives only the root, so the dialog's views are not exposed as fields.
    super(bindingComponent, root);
    this.dirtyFlags = -1L;
    ShapeableImageView closeView = (ShapeableImageView)bindings[2];
    ShapeableImageView windowView = (ShapeableImageView)bindings[1];
    AppCompatRatingBar ratingBar = (AppCompatRatingBar)bindings[4];
    MaterialTextView titleView = (MaterialTextView)bindings[3];
    ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
    rootLayout.setTag((Object)null);
    root.setTag(R.id.dataBinding, (Object)this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Pending means the flag set by invalidateAll has not yet been cleared by executeBindings.
        if(this.dirtyFlags == 0L) {
            return false;
        }
        return true;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields, a field change never requests a rebind.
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
        // Rejects every BR id, because the layout has no variables.
        return false;
    }
}
