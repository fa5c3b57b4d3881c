/*
 * Binds the settings screen's layout to two variables: a checked flag and a
 * SettingActivity.ClickHandler presenter. Each setter sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits and pushes the flag into the check box. When the
 * presenter changed, it also attaches two reusable click listeners that act on the presenter's
 * activity: one finishes it from the toolbar's navigation button, the other opens
 * SplitTunnelActivity from the text view in slot 2.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.telmevik.main.activity.SettingActivity;
import com.telmevik.main.activity.SplitTunnelActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

public final class ActivitySettingBindingImpl extends ActivitySettingBinding {

    /**
     * Layout ids whose views mapBindings puts in fixed slots: space_top in slot 4 and
     * ad_native_template in slot 5. Slot 5 becomes the FrameLayout passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Both listener objects are created on the first bind with a non-null presenter and reused
     * afterwards; later binds replace only their value field.
     */
    public SplitTunnelListenerImpl openSplitTunnelListener;
    public FinishListenerImpl finishListener;
    /**
     * Bit 0x1 marks checked, 0x2 the presenter and 0x4 a full invalidation. The field holds all
     * ones until the constructor's invalidateAll sets it to 0x4.
     */
    public long dirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_top, 4);
        sViewsWithIds.put(R.id.ad_native_template, 5);
    }
    public final MaterialTextView mboundView2;

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: 0 to 3 for views tagged in the layout, 4 and 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[5]
                , (MaterialCheckBox) bindings[3]
                , (MaterialToolbar) bindings[1]
                );
        // Clearing the tags removes the markers mapBindings read from the layout. The root is
        // tagged with this binding so it can be found again from the view.
        this.checkBox.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind. Both masks used in executeBindings (0x5 and 0x6) contain 0x4,
        // so every bound view is set once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** Sets the variable with the given BR id; false when this layout has no such variable. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 5) {
            // The cast throws ClassCastException for a value of the wrong type, while a null is
            // accepted.
            setChecked((Boolean) variable);
        } else if (variableId == 13) {
            setPresenter((SettingActivity.ClickHandler) variable);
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
    public final void setChecked(Boolean checked) {
        this.mChecked = checked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 5 is the same BR id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public final void setPresenter(SettingActivity.ClickHandler presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during the bind
            // sets its bit again and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean checked = this.mChecked;
        SettingActivity.ClickHandler presenter = this.mPresenter;
        boolean itemChecked = false;
        // Example: after setChecked(true) alone, dirtyFlags is 0x1, so checkedFlags is 0x1 and
        // presenterFlags is 0. Only the check box is touched.
        long checkedFlags = dirtyFlags & 0x5L;
        if (checkedFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag unchecks the box.
            itemChecked = ViewDataBinding.safeUnbox(checked);
        }
        long presenterFlags = dirtyFlags & 0x6L;
        SplitTunnelListenerImpl splitTunnelListener = null;
        FinishListenerImpl finishListener;
        if (presenterFlags != 0 && presenter != null) {
            splitTunnelListener = this.openSplitTunnelListener;
            if (splitTunnelListener == null) {
                splitTunnelListener = new SplitTunnelListenerImpl();
                this.openSplitTunnelListener = splitTunnelListener;
            }
            splitTunnelListener.value = presenter;
            finishListener = this.finishListener;
            if (finishListener == null) {
                finishListener = new FinishListenerImpl();
                this.finishListener = finishListener;
            }
            finishListener.value = presenter;
        }
        else {
            // With a null presenter both listeners stay null, and the views below receive null
            // listeners, which removes any earlier ones.
            finishListener = null;
        }
        if (checkedFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemChecked);
        }
        if (presenterFlags != 0) {
            this.mboundView2.setOnClickListener(splitTunnelListener);
            this.toolbar.setNavigationOnClickListener(finishListener);
        }
    }

    public static final class FinishListenerImpl implements View.OnClickListener {
        public SettingActivity.ClickHandler value;

        @Override
        public final void onClick(View view) {
            // This listener is attached only after a non-null presenter was assigned to value.
            value.activity.finish();
        }
    }

    public static final class SplitTunnelListenerImpl implements View.OnClickListener {
        public SettingActivity.ClickHandler value;

        @Override
        public final void onClick(View view) {
            SettingActivity.ClickHandler handler = value;
            // Uses the presenter's activity both as the intent's context and as the caller of
            // startActivity.
            Intent intent = new Intent(handler.activity, SplitTunnelActivity.class);
            handler.activity.startActivity(intent);
        }
    }
}
