/*
 * Binds the change-password screen to its success flag and click handler. Setters store a value,
 * OR a bit into dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, pushes only the affected values into the two included layouts, and then runs
 * their own pending bindings. Bit 0x80 from invalidateAll is part of every mask there, so a full
 * rebind refreshes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.ChangePasswordActivity;
import com.ixvinia.vpn.R;

public final class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding {
  /**
   * Sized for three binding slots: the root frame at 0 and the two included layouts at 1 and 2.
   */
  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);

  public final FrameLayout rootFrame;

  public long dirtyFlags;

  static {
    // Declares that the view in slot 0 contains both included layouts, placed into slots 1 and 2
    // and inflated from the matching layout resources.
    includes.setIncludes(0, new String[]{"layout_change_password", "layout_change_password_success"}, new int[]{1, 2},
        new int[]{R.layout.layout_change_password, R.layout.layout_change_password_success});
  }

  public ActivityChangePasswordBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings walks the inflated tree once and returns three objects indexed by slot, which
    // the private constructor casts to their types.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, ActivityChangePasswordBindingImpl.includes, (SparseIntArray)null));
  }

  private ActivityChangePasswordBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (LayoutChangePasswordBinding)bindings[1], (LayoutChangePasswordSuccessBinding)bindings[2]);
    // -1 marks everything dirty until invalidateAll below replaces it with the single full-rebind
    // bit.
    this.dirtyFlags = -1L;
    if(super.layoutChangePassword != null) {
        // Registers each included binding as a child of this binding.
        setContainedBinding(super.layoutChangePassword);
    }
    if(super.layoutChangePasswordSuccess != null) {
        setContainedBinding(super.layoutChangePasswordSuccess);
    }
    this.rootFrame = (FrameLayout)bindings[0];
    this.rootFrame.setTag(null);
    // Tags the root view with this binding so the binding can be found again from the view.
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Own flags are checked under the lock; the included bindings are then asked in turn, so
    // pending work in either child also counts.
    synchronized(this) {
        if(this.dirtyFlags != 0L) {
            return true;
        }
    }
    if(super.layoutChangePassword.hasPendingBindings()) {
        return true;
    }
    if(super.layoutChangePasswordSuccess.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 128 (0x80) is the full-rebind bit. The children are invalidated too, because
        // executeBindings only hands values to them and runs their pending bindings.
        this.dirtyFlags = 128L;
    }
    super.layoutChangePassword.invalidateAll();
    super.layoutChangePasswordSuccess.invalidateAll();
    this.requestRebind();
  }

  /** Sets the variable with the given BR id; false when this layout has no such variable. */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 9) {
      setSuccess((Boolean) variable);
    } else if (variableId == 13) {
      setHandler((ChangePasswordActivity.ClickHandler) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Local field 0 maps to bit 1 and local field 1 to bit 2, but only when fieldId is 0; any
    // other local field or field id reports no change.
    if(localFieldId != 0) {
        if(localFieldId != 1) {
            return false;
        }
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags | 2;
                changed = true;
            }
        }
        return changed;
    }
    
    if(fieldId == 0) {
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags | 1;
            changed = true;
        }
    }
    return changed;
  }

  @Override
  public final void setSuccess(Boolean success) {
    super.success = success;
    synchronized(this) {
        // Bit 16 (0x10) is the success bit tested through mask 0x90 in executeBindings; 9 is its
        // BR id, matching setVariable.
        this.dirtyFlags = this.dirtyFlags | 16;
    }
    
    this.notifyPropertyChanged(9);
    this.requestRebind();
  }

  @Override
  public final void setHandler(ChangePasswordActivity.ClickHandler handler) {
    super.handler = handler;
    synchronized(this) {
        // Bit 4 feeds mask 0x84, which hands the handler to both included layouts.
        this.dirtyFlags = this.dirtyFlags | 4;
    }
    
    this.notifyPropertyChanged(13);
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirty;
    synchronized(this) {
        // Copying and clearing the flags under the lock means a setter called while bindings run
        // marks fresh work instead of being wiped.
        dirty = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    ChangePasswordActivity.ClickHandler handler = super.handler;
    Boolean success = super.success;
    long successDirty = dirty & 0x90L;
    int formVisibility = 0;
    int successVisibility;
    if(successDirty != 0L) 
    {
        // A null success unboxes to false. For example, success false gives formVisibility VISIBLE
        // and successVisibility GONE, and true swaps the two.
        boolean succeeded = ViewDataBinding.safeUnbox(success);
        if(successDirty != 0L) 
        {
            if(succeeded) 
            {
                dirty = dirty | 0x200L | 0x800L;
            }
            else 
            {
                dirty = dirty | 0x100L | 0x400L;
            }
        }
        // the form is hidden once the password has been changed
        formVisibility = succeeded ? View.GONE : View.VISIBLE;
        successVisibility = succeeded ? View.VISIBLE : View.GONE;
    }
    else
    {
        successVisibility = 0;
    }
    
    long oldPasswordDirty = dirty & 0xa0L;
    long retypePasswordDirty = dirty & 0xc0L;
    if((dirty & 0x90L) != 0L) 
    {
        super.layoutChangePassword.getRoot().setVisibility(formVisibility);
        super.layoutChangePasswordSuccess.getRoot().setVisibility(successVisibility);
    }
    
    if((dirty & 0x84L) != 0L) 
    {
        super.layoutChangePassword.setHandler(handler);
        super.layoutChangePasswordSuccess.setHandler(handler);
    }
    
    // Masks 0xa0, 0x88 and 0xc0 all include 0x80, so a full rebind sets the old, new and retyped
    // password variables of the form to null.
    if(oldPasswordDirty != 0L) 
    {
        super.layoutChangePassword.setOldPassword(null);
    }
    
    if((dirty & 0x88L) != 0L) 
    {
        super.layoutChangePassword.setNewPassword(null);
    }
    
    if(retypePasswordDirty != 0L) 
    {
        super.layoutChangePassword.setRetypePassword(null);
    }
    
    // Children run their pending bindings only after receiving their values, so visibility and
    // handler changes land in the same pass.
    executeBindingsOn(super.layoutChangePassword);
    executeBindingsOn(super.layoutChangePasswordSuccess);
  }
}
