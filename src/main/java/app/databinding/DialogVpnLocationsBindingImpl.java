/*
 * Binds the VPN locations dialog layout to insets, premium status and a handler. Setters and
 * changes inside the observed InsetsHolder set bits in dirtyFlags under the lock and request a
 * rebind. executeBindings takes and clears the bits and updates only what they cover. Insets
 * become padding on premiumTitleContainer, premium hides or shows contentContainer, and clicks
 * either open a premium guide dialog or dismiss the dialog through viewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixvinia.vpn.R;
import com.ixvinia.vpn.clash.business.data.entity.VpnServer;

import app.dialog.PremiumGuideDialog;
import app.dialog.VpnLocationsDialog;
import app.ui.base.BaseDialog;
import ui.binding.InsetBindingAdapter;
import app.callback.BindingClickListener;
import ui.insets.Insets;
import ui.insets.InsetsHolder;

public final class DialogVpnLocationsBindingImpl extends DialogVpnLocationsBinding implements BindingClickListener.ClickCallback {

    /**
     * Views with ids but no bindings, placed in slots 3 to 6 of the 7-slot array mapBindings
     * builds.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tv_get_premium_title, 5);
        sViewsWithIds.put(R.id.tv_get_premium_subtitle, 6);
    }

    public final ConstraintLayout premiumTitleContainer;
    public final ConstraintLayout contentContainer;
    public final BindingClickListener backListener;
    public final BindingClickListener submitListener;

    /**
     * Bits: 1 uiState replaced or wholly changed, 4 viewModel, 8 premium, 16 the holder's field 23
     * changed, 32 rebind everything.
     */
    public long dirtyFlags;

    public DialogVpnLocationsBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private DialogVpnLocationsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(
                component,
                root,
                (RecyclerView) bindings[4],
                (SwipeRefreshLayout) bindings[3],
                (MaterialToolbar) bindings[1]
        );

        TextView tvGetPremiumSubtitle = (TextView) bindings[6];
        TextView tvGetPremiumTitle = (TextView) bindings[5];

        premiumTitleContainer = (ConstraintLayout) bindings[0];
        premiumTitleContainer.setTag(null);
        contentContainer = (ConstraintLayout) bindings[2];
        contentContainer.setTag(null);
        toolbar.setTag(null);
        dirtyFlags = -1L;
        // Stores this binding on the root view so it can be found from that view.
        root.setTag(R.id.dataBinding, this);

        // Id 2 opens the premium guide and id 1 dismisses; onClick branches on these ids.
        backListener = new BindingClickListener(this, 2);
        submitListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 alone suffices, since each group in executeBindings includes bit 32 in its mask.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the InsetsHolder registered by setUiState, is observed. Field id 0 marks
        // the whole holder (bit 1) and 23 marks bit 16. Returning true lets the framework schedule
        // a rebind, while other ids return false and are ignored.
        switch (localFieldId) {
            case 0:
                InsetsHolder changedHolder = (InsetsHolder) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                if (fieldId != 23) return false;
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setServer(VpnServer server) {
    }

    @Override
    public final void setViewModel(VpnLocationsDialog.SearchFieldClearListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No binding group reads viewModel; it is only looked up when a click arrives.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setPremium(Boolean premium) {
        this.premium = premium;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void setUiState(InsetsHolder uiState) {
        // Re-register the observer on the insets holder when it changes
        updateRegistration(0, uiState);

        this.uiState = uiState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        Insets insets;
        int bottom;
        int start;
        int end;
        int visibility = 0;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        InsetsHolder uiState = this.uiState;
        Boolean premiumValue = this.premium;
        insets = null;
        bottom = 0;
        start = 0;
        end = 0;

        // 0x31 means uiState replaced, its field 23 changed, or a full rebind. With no holder or
        // no insets, start, bottom and end stay 0.
        if ((dirty & 0x31L) != 0L) {
            if (uiState != null) {
                insets = uiState.insets;
            }

            if (insets != null) {
                start = insets.start;
                bottom = insets.bottom;
                end = insets.end;
            }
        }

        if ((dirty & 0x28L) != 0L) {
            // A null premium unboxes to false, so the content stays visible.
            boolean isPremium = safeUnbox(premiumValue);

            if ((dirty & 0x28L) != 0L) {
                dirty |= isPremium ? 0x80L : 0x40L;
            }

            // 8 is View.GONE, so a premium user's content container is hidden and takes no space;
            // 0 is View.VISIBLE.
            visibility = isPremium ? 8 : 0;
        }

        if ((dirty & 0x31L) != 0L) {
            // Start, end and bottom are set by three calls, each rereading the current padding so
            // earlier sides and the top are kept. For insets start 16, end 0 and bottom 24, the
            // container gets toPixels(16), toPixels(0) and toPixels(24) on those sides.
            premiumTitleContainer.setPaddingRelative(InsetBindingAdapter.toPixels(start), premiumTitleContainer.getPaddingTop(), premiumTitleContainer.getPaddingEnd(), premiumTitleContainer.getPaddingBottom());
            premiumTitleContainer.setPaddingRelative(premiumTitleContainer.getPaddingStart(), premiumTitleContainer.getPaddingTop(), InsetBindingAdapter.toPixels(end), premiumTitleContainer.getPaddingBottom());
            int paddingBottom = InsetBindingAdapter.toPixels(bottom);
            premiumTitleContainer.setPadding(
                    premiumTitleContainer.getPaddingLeft(),
                    premiumTitleContainer.getPaddingTop(),
                    premiumTitleContainer.getPaddingRight(),
                    paddingBottom
            );
        }

        if ((dirty & 0x28L) != 0L) {
            contentContainer.setVisibility(visibility);
        }

        if ((dirty & 0x20L) != 0L) {
            // Attached once on a full rebind; the listeners look up viewModel at click time.
            contentContainer.setOnClickListener(backListener);
            toolbar.setNavigationOnClickListener(submitListener);
        }
    }

    @Override
    public final void onClick(int id, View component) {
        if (id != 1) {
            if (id == 2) {
                DialogVpnLocationsBindingImpl binding = this;
                VpnLocationsDialog.SearchFieldClearListener viewModel = binding.viewModel;

                // With no viewModel yet, the click does nothing.
                int state = 0;
                if (viewModel != null) {
                    state = 1;
                }

                if (state != 0) {
                    PremiumGuideDialog dialog = PremiumGuideDialog.Companion.newInstance();
                    VpnLocationsDialog vpnLocationsDialog = viewModel.dialog;
                    FragmentManager childFragmentManager = vpnLocationsDialog.getChildFragmentManager();
                    String fragmentTag = "premiumGuideDialog";
                    // The guide is shown as a child of the locations dialog under the tag
                    // premiumGuideDialog.
                    dialog.show(childFragmentManager, fragmentTag);
                }
            }
        } else {
            DialogVpnLocationsBindingImpl binding = this;
            VpnLocationsDialog.SearchFieldClearListener viewModel = binding.viewModel;

            int state = 0;
            if (viewModel != null) {
                state = 1;
            }

            if (state != 0) {
                // dismissAllowingStateLoss closes the dialog even if its state has already been
                // saved.
                viewModel.dialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are 13 for viewModel, 33 for premium and 43 for uiState, matching the ids the
        // setters announce; any other id returns false.
        if (variableId == 13) {
            setViewModel((VpnLocationsDialog.SearchFieldClearListener) variable);
        } else if (variableId == 33) {
            setPremium((Boolean) variable);
        } else if (variableId == 43) {
            setUiState((InsetsHolder) variable);
        } else {
            return false;
        }
        return true;
    }
}
