/*
 * Binds the invite fragment's presenter and InviteInfo to its texts and buttons. Setters OR bit
 * 0x1 (presenter) or 0x2 (invite) into mDirtyFlags under the lock and request a rebind; the
 * full-rebind bit is 0x4. executeBindings consumes the flags, refreshes the four invite texts when
 * mask 6 matches and reattaches the copy and share listeners when mask 5 matches. At click time
 * those listeners read the link from the fragment's view model, not from the bound InviteInfo.
 */
package app.databinding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.telmevik.middleware.model.InviteInfo
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.ixvinia.vpn.R
import app.fragment.InviteFragment
import app.toast.ToastUtils

@Suppress("NAME_SHADOWING")
class FragInviteBindingImpl private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  os: Array<Any?>
) : FragInviteBinding(bindingComponent, root, os[5] as MaterialButton, os[4] as MaterialButton,
    os[2] as MaterialTextView, os[3] as MaterialTextView, os[1] as MaterialTextView) {

  /**
   * mapBindings fills a 12-slot array. Slots 1 to 5 become the base class's buttons and texts, and
   * slot 0 is the scroll view root.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds))

  var mCopyLinkListener: CopyLinkListener? = null

  var mShareListener: ShareListener? = null

  /**
   * Begins with every bit set; init replaces it with 0x4 through invalidateAll.
   */
  var mDirtyFlags: Long = -1L

  init {
    this.btnCopyLink.setTag(null)
    this.btnShare.setTag(null)
    (os[0] as NestedScrollView).setTag(null)
    this.tvDays.setTag(null)
    this.tvNumber.setTag(null)
    this.tvInviteSubtitle.setTag(null)
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  public override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val presenter = mPresenter
    val invite = mInvite
    // For example, setInvite alone gives flags 0x2. Since 0x2 and 5 is zero, the listeners are
    // left as they are; since 0x2 and 6 is nonzero, the texts are rebuilt.
    val presenterDirty = 5L and dirtyFlags
    var copyLinkListener: CopyLinkListener? = null
    var shareListener: ShareListener? = null
    if (presenterDirty != 0L && presenter != null) {
      copyLinkListener = mCopyLinkListener
      if (copyLinkListener == null) {
        copyLinkListener = CopyLinkListener()
        mCopyLinkListener = copyLinkListener
      }
      copyLinkListener.mHandler = presenter
      shareListener = mShareListener
      if (shareListener == null) {
        shareListener = ShareListener()
        mShareListener = shareListener
      }
      shareListener.mHandler = presenter
    }
    val inviteDirty = dirtyFlags and 6L
    var url: String? = null
    var daysText: String? = null
    var subtitle: String? = null
    var inviteNumText: String? = null
    if (inviteDirty != 0L) {
      var days: Int? = null
      var duration: Int? = null
      var inviteNum: Int? = null
      // A null invite leaves url, days, duration and count null, so the copy button, day text and
      // count text are set to null.
      if (invite != null) {
        url = invite.url
        days = invite.days
        duration = invite.duration
        inviteNum = invite.inviteNum
      }
      daysText = days?.toString()
      // The subtitle is formatted from the invite_subtitle resource, with the duration as its
      // argument.
      subtitle = this.tvInviteSubtitle.getResources().getString(R.string.invite_subtitle, duration)
      inviteNumText = inviteNum?.toString()
    }
    if (inviteDirty != 0L) {
      // The copy-link button shows the invite URL itself as its text.
      TextViewBindingAdapter.setText(this.btnCopyLink, url)
      TextViewBindingAdapter.setText(this.tvDays, daysText)
      TextViewBindingAdapter.setText(this.tvNumber, inviteNumText)
      TextViewBindingAdapter.setText(this.tvInviteSubtitle, subtitle)
    }
    if (presenterDirty != 0L) {
      this.btnCopyLink.setOnClickListener(copyLinkListener)
      this.btnShare.setOnClickListener(shareListener)
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
        // 0x4 lies in both masks 5 and 6, so a full rebind refreshes the texts and the listeners.
        mDirtyFlags = 4
    }
    requestRebind()
  }

  public override fun setPresenter(presenter: InviteFragment.ClickHandler?) {
    this.mPresenter = presenter
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(13)
    super.requestRebind()
  }

  public override fun setInvite(invite: InviteInfo?) {
    this.mInvite = invite
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(24)
    super.requestRebind()
  }

  /**
   * Dispatches by BR id: 13 is the presenter and 24 the invite; any other id returns false.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      13 -> setPresenter(variable as InviteFragment.ClickHandler?)
      24 -> setInvite(variable as InviteInfo?)
      else -> return false
    }
    return true
  }

  public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
    return false
  }

  class ShareListener : View.OnClickListener {
      @JvmField
      var mHandler: InviteFragment.ClickHandler? = null

      /**
       * Sends the invite URL as plain text through a system chooser titled Share; a null URL does
       * nothing.
       */
      override fun onClick(arg0: View) {
        val handler = this.mHandler!!
        val url = handler.fragment.viewModel.inviteInfo.value!!.url
        if (url != null) {
          val intent = Intent()
          intent.setAction("android.intent.action.SEND")
          intent.setType("text/plain")
          intent.putExtra("android.intent.extra.TEXT", url)
          arg0.context.startActivity(Intent.createChooser(intent, "Share"))
        }
      }
  }

  class CopyLinkListener : View.OnClickListener {
      @JvmField
      var mHandler: InviteFragment.ClickHandler? = null

      /**
       * Copies the invite URL to the clipboard and shows a success or failure toast; a null URL
       * skips both. Any exception from the clipboard lookup or from setPrimaryClip leaves copied
       * false.
       */
      override fun onClick(arg0: View) {
        val handler = this.mHandler!!
        val url = handler.fragment.viewModel.inviteInfo.value!!.url
        if (url != null) {
          val context = arg0.context
          var copied = false
          try {
            val clipboard = context.getSystemService("clipboard") as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("label", url))
            copied = true
          } catch (e: Exception) {
            // a failed copy is reported to the user below
          }
          if (copied) {
            val string = handler.fragment.getString(R.string.account_copy_success)
            // A duration of 0 is Toast.LENGTH_SHORT.
            ToastUtils.show(string, 0, null)
          } else {
            val string = handler.fragment.getString(R.string.account_copy_fail)
            ToastUtils.show(string, 0, null)
          }
        }
      }
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // Views with ids but no bindings fill slots 6 to 11 of the mapBindings array.
      sViewsWithIds.put(R.id.iv_img, 6)
      sViewsWithIds.put(R.id.tv_title, 7)
      sViewsWithIds.put(R.id.cl_days, 8)
      sViewsWithIds.put(R.id.tv_days_sub, 9)
      sViewsWithIds.put(R.id.tv_number_sub, 10)
      sViewsWithIds.put(R.id.tv_copy_link_title, 11)
    }
  }
}
