/*
 * Each row of the breach email list renders through this binding. The setters store the breach,
 * the edit mode or the item handler, set a dirty bit and request a rebind. executeBindings later
 * reads and clears the bits under the object's lock and refreshes only the views whose masks
 * match. Bit 8, set by invalidateAll, is part of every mask, so the first pass fills all views and
 * attaches the click listeners once. Those listeners route back into onClick with ids 1 and 2,
 * which read the current breach and handler at click time to open the detail screen or start a
 * deletion.
 */
package app.breach.binding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmevik.breach.activity.BreachDetailActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

import java.util.Objects;

import app.breach.model.EmailEntity;
import app.callback.BindingClickListener;
import checks.NullChecks;
import coroutines.Launcher;
import app.resources.DrawableLoader;
import kotlinx.coroutines.CoroutineScopeKt;
import app.adapters.TextBindingAdapter;
import ui.breach.list.DeleteEmailKt;
import ui.breach.list.EmailListAdapter;

/**
 * Binds one breach row: the count and address go into their texts, edit mode
 * sets icon visibility, and two click callbacks are attached.
 */
public final class ItemEmailBindingImpl extends app.breach.binding.ItemEmailBinding implements BindingClickListener.ClickCallback {

    // dirty bits: 1 breach, 2 edit mode, 4 item handler, 8 initial bind
    public long mDirtyFlags = -1L;
    /**
     * Id 1 routes detailIcon clicks to the detail branch of onClick.
     */
    public final BindingClickListener mDetailClickListener;
    /**
     * Id 2 routes deleteIcon clicks to the delete branch of onClick.
     */
    public final BindingClickListener mDeleteClickListener;

    /**
     * mapBindings collects the six tagged views under root into an array, and the private
     * constructor casts that array by index.
     */
    public ItemEmailBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, null));
    }

    private ItemEmailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast must match the view type at that index in the mapped layout, or construction
        // throws ClassCastException.
        super(component, root, (ShapeableImageView) bindings[5], (ShapeableImageView) bindings[2], (ShapeableImageView) bindings[1], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
        // Clearing the tags that mapBindings read removes the layout's binding markers from the
        // views.
        emailIcon.setTag((Object) null);
        deleteIcon.setTag((Object) null);
        detailIcon.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag((Object) null);
        countView.setTag((Object) null);
        addressText.setTag((Object) null);
        // Storing this binding under R.id.dataBinding lets the root view be mapped back to its
        // binding.
        root.setTag(R.id.dataBinding, this);
        mDetailClickListener = new BindingClickListener(this, 1);
        mDeleteClickListener = new BindingClickListener(this, 2);
        // invalidateAll runs last, after both listener fields exist, because the rebind it
        // requests attaches those listeners.
        invalidateAll();
    }

    /**
     * Both branches do nothing while no handler is set. Delete also skips a null breach. The detail
     * branch passes a null breach to NullChecks.checkParameter instead of skipping it.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        // Any id other than 1 or 2 is ignored.
        if (callbackId != 1) {
            if (callbackId == 2) {
                EmailEntity breach = mBreach;
                EmailListAdapter itemHandler = mItemHandler;
                boolean hasHandler = itemHandler != null;
                if (hasHandler) {
                    Objects.requireNonNull(itemHandler);
                    if (breach != null) {
                        // The delete runs in a new MainScope with the breach captured at click
                        // time, and the handler itself is not passed on.
                        Launcher.launch(CoroutineScopeKt.MainScope(), null, 0, (scope, continuation) -> DeleteEmailKt.deleteEmail(breach, continuation), 3);
                    }
                }
            }
        } else {
            EmailEntity breach = mBreach;
            EmailListAdapter itemHandler = mItemHandler;
            boolean hasHandler = itemHandler != null;
            if (hasHandler) {
                Objects.requireNonNull(itemHandler);
                NullChecks.checkParameter(view, "view");
                NullChecks.checkParameter(breach, "emailEntity");
                Context context = view.getContext();
                Intent intent = new Intent(context, BreachDetailActivity.class);
                // The detail screen receives the breach under the extra key "data".
                intent.putExtra("data", breach);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed under the same lock the setters use, so a setter that runs
        // during this pass marks its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        EmailEntity breach = mBreach;
        Boolean editMode = mEditMode;
        // Mask 9 is breach (1) or initial bind (8).
        long breachDirty = dirtyFlags & (long) 9;
        Drawable countBackground = null;
        int emailIconVisibility = 0;
        String countText = null;
        String address = null;
        if (breachDirty != 0) {
            int breachNumber = 0;
            // A null breach leaves the count at 0 and the address null, so the row renders "0"
            // with the resolved background.
            if (breach != null) {
                breachNumber = breach.breachNumber;
                address = breach.address;
            }

            // Example: breachNumber 3 gives countText "3" and the unresolved background, while 0
            // gives "0" and the resolved one.
            boolean noBreaches = breachNumber == 0;
            countText = String.valueOf(breachNumber);
            if (breachDirty != 0) {
                if (noBreaches) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }

            if (noBreaches) {
                countBackground = DrawableLoader.getDrawable(countView.getContext(), R.drawable.breach_bg_resolved);
            } else {
                countBackground = DrawableLoader.getDrawable(countView.getContext(), R.drawable.breach_bg_unresolved);
            }
        }
        // Mask 10 is edit mode (2) or initial bind (8).
        long editModeDirty = dirtyFlags & (long) 10;
        // Both visibilities start at 0, View.VISIBLE, but they are applied only under the same
        // mask that computes them.
        int deleteIconVisibility = 0;
        if (editModeDirty != 0) {
            // safeUnbox turns null into false, so an unset edit mode shows the email icon and hides
            // the delete icon.
            boolean editModeUnboxed = safeUnbox(editMode);
            if (editModeDirty != 0) {
                if (editModeUnboxed) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of emailIcon and deleteIcon is
            // shown.
            emailIconVisibility = editModeUnboxed ? View.GONE : View.VISIBLE;
            deleteIconVisibility = editModeUnboxed ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 10) != 0) {
            this.emailIcon.setVisibility(emailIconVisibility);
            this.deleteIcon.setVisibility(deleteIconVisibility);
        }

        // The click callbacks are attached only on the initial bind. The listener fields are final
        // and read the current breach and handler at click time, so later rebinds don't need them.
        if ((dirtyFlags & 8) != 0) {
            deleteIcon.setOnClickListener(mDeleteClickListener);
            detailIcon.setOnClickListener(mDetailClickListener);
        }

        // Background, count and address are applied together whenever the breach bit or the
        // initial bind bit is set.
        if ((dirtyFlags & 9) != 0) {
            this.countView.setBackground(countBackground);
            TextBindingAdapter.setText(this.countView, countText);
            TextBindingAdapter.setText(addressText, address);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including the initial bind bit before the first pass, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment instead of OR is enough here: it drops other pending bits, but bit 8 is
            // in every mask, so the next pass still refreshes every view.
            mDirtyFlags = (long) 8;
        }

        requestRebind();
    }

    /**
     * Bit 4 is tested by no mask, so the rebind this triggers changes no view. The item handler
     * only matters inside onClick.
     */
    @Override
    public final void setItemHandler(EmailListAdapter itemHandler) {
        this.mItemHandler = itemHandler;
        synchronized (this) {
            mDirtyFlags |= (long) 4;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setEditMode(Boolean editMode) {
        this.mEditMode = editMode;
        synchronized (this) {
            mDirtyFlags |= (long) 2;
        }

        // The edit-mode bit makes the next pass recompute which of emailIcon and deleteIcon is
        // shown.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void setBreach(EmailEntity breach) {
        this.mBreach = breach;
        synchronized (this) {
            mDirtyFlags |= (long) 1;
        }

        // Observers hear of the change first, and the rebind request then updates the count and
        // address.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing outside the setters marks this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so callers must use the typed setters.
        return false;
    }
}
