/*
 * Abstract invite screen binding that keeps five views (two buttons and three text views) plus an
 * InviteInfo and an InviteFragment.ClickHandler. A concrete subclass updates these two values
 * through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telmevik.middleware.model.InviteInfo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.fragment.InviteFragment;

public abstract class FragInviteBinding extends ViewDataBinding {
  public final MaterialButton btnShare;

  public final MaterialButton btnCopyLink;

  public final MaterialTextView tvDays;

  public final MaterialTextView tvNumber;

  public final MaterialTextView tvInviteSubtitle;

  public InviteInfo mInvite;

  public InviteFragment.ClickHandler mPresenter;

  public FragInviteBinding(Object _bindingComponent, View _root,
      MaterialButton MaterialButton, MaterialButton MaterialButton2,
      MaterialTextView MaterialTextView, MaterialTextView MaterialTextView2,
      MaterialTextView MaterialTextView3) {
    // The 0 passed to ViewDataBinding means no local Observable fields are tracked, so views
    // change only through the setters.
    super(_bindingComponent, _root, 0);
    this.btnShare = MaterialButton;
    this.btnCopyLink = MaterialButton2;
    // The three MaterialTextView arguments are stored by position as days, number and subtitle.
    this.tvDays = MaterialTextView;
    this.tvNumber = MaterialTextView2;
    this.tvInviteSubtitle = MaterialTextView3;
  }

  public abstract void setInvite(InviteInfo Invite);

  public abstract void setPresenter(InviteFragment.ClickHandler Presenter);
}
