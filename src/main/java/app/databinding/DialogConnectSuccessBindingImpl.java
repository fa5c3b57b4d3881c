/*
 * Wires the connect-success dialog's close icon, ad card and premium card to one click callback
 * that tells them apart by an integer id. mapBindings fills a view array in the constructor.
 * executeBindings then attaches the three listeners on the first rebind. Each click reads the
 * current handler and acts only when it is set: id 1 dismisses the dialog, id 2 may play a
 * rewarded IronSource video, and id 3 opens PremiumGuideDialog over the handler dialog's activity.
 * Setting the handler triggers a rebind but adds no new view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ironsource.mediationsdk.IronSource;
import com.ixvinia.vpn.R;

import app.ads.AdFlags;
import app.dialog.ConnectSuccessDialog;
import app.dialog.PremiumGuideDialog;
import app.dialog.RewardedAdTimeListener;
import app.ads.bridge.RewardedVideoBridge;
import app.callback.BindingClickListener;

/**
 * Binds the connect-success dialog: close, watch-an-ad and premium clicks.
 */
public final class DialogConnectSuccessBindingImpl extends DialogConnectSuccessBinding implements BindingClickListener.ClickCallback {

    /**
     * Maps layout view ids that carry no binding tag to their slot in the bindings array, slots 4
     * to 9. Slots 0 to 3 are filled from tagged views, as the constructor's casts show.
     */
    public static final SparseIntArray viewIdMap;
    public long pendingFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.view_toolbar, 4);
        viewIdMap.put(R.id.ad_native_template, 5);
        viewIdMap.put(R.id.tv_label, 6);
        viewIdMap.put(R.id.tv_time, 7);
        viewIdMap.put(R.id.tv_play_ad, 8);
        viewIdMap.put(R.id.tv_premium, 9);
    }

    public DialogConnectSuccessBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Asks for 10 slots because the highest index used is 9. The view behind each slot must
        // match the cast applied to it in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIdMap));
    }

    private DialogConnectSuccessBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[5], (CardView) bindings[2], (CardView) bindings[3], (ShapeableImageView) bindings[1], (MaterialTextView) bindings[8], (MaterialTextView) bindings[9], (MaterialButton) bindings[7], (View) bindings[4]);
        // invalidateAll below overwrites this with 2, so the first executeBindings runs the
        // listener-wiring branch.
        this.pendingFlags = -1L;
        MaterialTextView labelText = (MaterialTextView) bindings[6];
        this.adCard.setTag(null);
        this.premiumCard.setTag(null);
        this.closeImage.setTag(null);

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        // The second argument is the id that onClick receives: 2 for the ad card, 3 for the
        // premium card and 1 for the close icon.
        this.adListener = new BindingClickListener(this, 2);
        this.premiumListener = new BindingClickListener(this, 3);
        this.closeListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int id, View view) {
        ConnectSuccessDialog.ClickListener clickListener;
        boolean r;
        boolean r2;
        // Dispatches on the listener id. Ids 1 and 2 use their own branches. Any other id is
        // treated as 3, and nothing happens unless a handler is present.
        if (id != 1) {
            if (id != 2) {
                if (id == 3 && (clickListener = this.handler) != null) {
                    // The premium dialog needs the host activity's support FragmentManager. If the
                    // handler's dialog is no longer attached, getActivity returns null and the
                    // click is ignored.
                    FragmentActivity activity = clickListener.dialog().getActivity();
                    if (activity != null) {
                        PremiumGuideDialog.Companion companion = PremiumGuideDialog.Companion;
                        PremiumGuideDialog dialogLauncher = companion.newInstance();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        dialogLauncher.show(fragmentManager, "PremiumGuideDialog");
                    }
                }
            } else {
                ConnectSuccessDialog.ClickListener clickListener2 = this.handler;
                if (clickListener2 != null) {
                    r2 = true;
                } else {
                    r2 = false;
                }
                // Needs both a handler and an attached activity before anything else is checked,
                // so a tap during dismissal does nothing.
                if (r2 && clickListener2.dialog().getActivity() != null) {
                    RewardedAdTimeListener watchAdCallBack = new RewardedAdTimeListener();
                    // The video plays only when none of the three AdFlags flags is set and
                    // IronSource reports one available. Otherwise the click silently does nothing.
                    if (!AdFlags.adsDisabled) {
                        if (!AdFlags.adsBlocked) {
                            if (!AdFlags.adsSuspended && IronSource.isRewardedVideoAvailable()) {
                                 // The bridge listener is assigned before showRewardedVideo, so
                                 // the new RewardedAdTimeListener is already in place when the
                                 // video starts.
                                 RewardedVideoBridge.listener = watchAdCallBack;
                                 IronSource.showRewardedVideo();
                            }
                        }
                    }
                }
            }
        } else {
            ConnectSuccessDialog.ClickListener clickListener3 = this.handler;
            if (clickListener3 != null) {
                r = true;
            } else {
                r = false;
            }
            if (r) {
                // The loss-allowing variant dismisses even after the host's state has been saved,
                // where plain dismiss would throw.
                clickListener3.dialog().dismissAllowingStateLoss();
            }

        }
    }

    @Override

    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll, so listeners are attached on a full rebind and are
        // not re-attached when only the handler changes (bit 1).
        if ((flags & 2L) != 0) {
            this.adCard.setOnClickListener(this.adListener);
            this.premiumCard.setOnClickListener(this.premiumListener);
            this.closeImage.setOnClickListener(this.closeListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setHandler(ConnectSuccessDialog.ClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 1 marks the handler as changed. No branch in executeBindings reads it, because
            // the click paths fetch the handler when tapped.
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    public final BindingClickListener adListener;

    public final BindingClickListener premiumListener;

    public final BindingClickListener closeListener;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 26 is the only variable this layout accepts. Any other id returns false so the caller
        // knows it was not applied.
        if (variableId == 26) {
            setHandler((ConnectSuccessDialog.ClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
