/*
 * Binds the screen shown after a password change: the toolbar's navigation click closes the
 * activity, and the button opens the sign-in activity. Both clicks go through BindingClickListener
 * objects that carry a source id back into onClick, which reads the current handler at click time.
 * Because executeBindings attaches the listeners only on the full-rebind bit, setHandler needs no
 * rebind to take effect; it only marks a bit and notifies.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.callback.BindingClickListener;

import com.telmevik.main.activity.ChangePasswordActivity;
import com.telmevik.main.activity.SignInActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ixvinia.vpn.R;

public final class LayoutChangePasswordSuccessBindingImpl extends LayoutChangePasswordSuccessBinding implements BindingClickListener.ClickCallback {

    /**
     * Slots 3 and 4 of the 5-slot bindings array hold the two label views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_label_1, 3);
        sViewsWithIds.put(R.id.tv_label_2, 4);
    }
    // views
    public final MaterialButton mboundView2;
    /**
     * mCallback4 carries source id 2 (the button, opening sign-in) and mCallback3 carries id 1
     * (toolbar navigation, finishing the activity); these ids must match the cases in onClick.
     */
    public final BindingClickListener mCallback4;
    public final BindingClickListener mCallback3;

    public LayoutChangePasswordSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LayoutChangePasswordSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialToolbar) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback4 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only 0x2, the one bit executeBindings tests, so the next pass attaches both listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Marks bit 0x1, which executeBindings never tests, so the rebind changes no view; the
     * callbacks pick up the new handler on the next click.
     */
    @Override
    public final void setHandler(ChangePasswordActivity.ClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    /** Sets the variable with the given BR id; false when this layout has no such variable. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 13) {
            setHandler((ChangePasswordActivity.ClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when the full-rebind bit is set, which after construction
        // happens through invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(this.mCallback4);
            this.toolbar.setNavigationOnClickListener(this.mCallback3);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Dispatches on the source id given to each BindingClickListener; an id with no case does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                ChangePasswordActivity.ClickHandler handler = this.handler;

                // With no handler set, the click is ignored rather than failing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.activity().finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                ChangePasswordActivity.ClickHandler handler = this.handler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // The sign-in screen is started from the handler's activity, and unlike the
                    // toolbar case this activity is not finished here.
                    Intent intent = new Intent(handler.activity(), SignInActivity.class);
                    handler.activity().startActivity(intent);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
