/*
 * Wires the rewarded-ad tips dialog's two clicks to a stored ClickEvent handler. Each click
 * listener forwards its source id to onClick, which reads the handler at click time. Source 1
 * dismisses the dialog. Source 2 either grants the reward directly or shows a rewarded video
 * through IronSource with a RewardedAdListener. Listeners are attached only on the full-rebind
 * bit, so setHandler takes effect for later clicks without rewiring.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ironsource.mediationsdk.IronSource;
import com.ixvinia.vpn.R;

import app.ads.bridge.RewardedVideoBridge;
import app.callback.BindingClickListener;
import app.ads.AdFlags;
import app.dialog.RewardedAdListener;
import app.dialog.RewardedAdTipsDialog;

public final class DialogRewardedInterstitialAdTipsBindingImpl extends DialogRewardedInterstitialAdTipsBinding implements BindingClickListener.ClickCallback {
  public static final SparseIntArray viewIds;

  public final BindingClickListener rewardListener;

  public final BindingClickListener dismissListener;

  public final MaterialButton watchButton;

  public long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    // Slots 3 and 4 are found by view id; slots 0 to 2 (root, close image, watch button) have no
    // entry here.
    viewIds.put(R.id.iv_window, 3);
    viewIds.put(R.id.tv_msg, 4);
  }

  public DialogRewardedInterstitialAdTipsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private DialogRewardedInterstitialAdTipsBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (ShapeableImageView) bindings[1]
    );
    this.dirtyFlags = -1L;
    ShapeableImageView windowView = (ShapeableImageView)bindings[3];
    MaterialTextView messageView = (MaterialTextView)bindings[4];
    super.closeImage.setTag((Object)null);
    ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
    rootLayout.setTag((Object)null);
    this.watchButton = (MaterialButton)bindings[2];
    this.watchButton.setTag((Object)null);
    root.setTag(R.id.dataBinding, (Object)this);
    // onClick switches on these source ids: 2 runs the reward flow and 1 dismisses.
    this.rewardListener = new BindingClickListener(this, 2);
    this.dismissListener = new BindingClickListener(this, 1);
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
        // Bit 2 is the full-rebind bit; setHandler's bit 1 is not tested in executeBindings.
        this.dirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setHandler(RewardedAdTipsDialog.ClickEvent handler) {
    super.handler = handler;
    synchronized(this) {
        this.dirtyFlags = this.dirtyFlags | 1;
    }
    
    // 13 is the handler's BR id, the same one setVariable accepts.
    this.notifyPropertyChanged(13);
    this.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    if(sourceId != 1) {
        if(sourceId != 2) {
            return;
        }

        RewardedAdTipsDialog.ClickEvent rewardHandler = super.handler;
        if(rewardHandler == null) {
            return;
        }

        // A dialog that is still added but has lost its activity is dismissed instead of starting
        // the reward flow.
        if(rewardHandler.dialog().getActivity() == null && rewardHandler.dialog().isAdded()) {
            rewardHandler.dialog().dismissAllowingStateLoss();
            return;
        }

        // The listener gets both the handler and its dialog. On each direct path below it receives
        // rewarded before closed.
        RewardedAdListener callback = new RewardedAdListener(rewardHandler, rewardHandler.dialog());
        // any of these flags grants the reward without showing an ad
        if(AdFlags.adsDisabled || AdFlags.adsSuspended || AdFlags.adsBlocked) {
            callback.onRewardedVideoAdRewarded();
            callback.onRewardedVideoAdClosed();
        } else if(IronSource.isRewardedVideoAvailable()) {
            // Set before showRewardedVideo, so the listener is in place by the time the video
            // starts.
            RewardedVideoBridge.listener = callback;
            IronSource.showRewardedVideo();
        } else {
            // When no video is available, the same direct reward-and-close sequence runs as for
            // the flags above.
            callback.onRewardedVideoAdRewarded();
            callback.onRewardedVideoAdClosed();
        }
        return;
    }

    // Source 1: a null handler makes the click do nothing.
    RewardedAdTipsDialog.ClickEvent dismissHandler = super.handler;
    if(dismissHandler != null) {
        dismissHandler.dialog().dismissAllowingStateLoss();
    }
  }

  @Override
  public final void executeBindings() {
    long dirty;
    synchronized(this) {
        dirty = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    // Only the full-rebind bit 2 attaches listeners, so this runs on the first pass after
    // construction and after any later invalidateAll.
    if((dirty & 2L) == 0L) {
            return;
    }
    
    // The close image takes source 1 (dismiss) and the button takes source 2 (reward flow).
    super.closeImage.setOnClickListener(this.dismissListener);
    this.watchButton.setOnClickListener(this.rewardListener);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 13) {
      setHandler((RewardedAdTipsDialog.ClickEvent) variable);
    } else {
      return false;
    }
    return true;
  }
}
