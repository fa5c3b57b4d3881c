/*
 * Binds the account screen's views to five variables (the click handler, the email-login flag, the
 * expiry text, the display name and the premium flag) and routes their clicks. Each setter stores
 * its value, ORs its dirty bit into mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose masks they
 * hit. Logout and change-password clicks arrive through BindingClickListener and onClick by source
 * id, while close, copy and upgrade clicks go through three nested listener classes that hold the
 * current handler. Construction ends with invalidateAll, so the first pass always runs as a full
 * rebind.
 */
package app.databinding

import app.analytics.AnalyticsTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import app.callback.BindingClickListener
import com.telmevik.main.activity.AccountActivity
import com.telmevik.main.activity.ChangePasswordActivity
import com.telmevik.main.viewmodel.AccountViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.ixvinia.vpn.R
import app.dialog.PremiumGuideDialog
import kotlinx.coroutines.launch
import app.toast.ToastUtils

/**
 * Binds the account screen. Dirty bits: 0x1 mEmailLogin, 0x2 mExpiresTime, 0x4 mViewModelHandler,
 * 0x8 mDisplayName, 0x10 mPremium, 0x20 full rebind. Every mask tested in
 * executeBindings includes 0x20, so a full rebind refreshes every view.
 */
@Suppress("NAME_SHADOWING")
class ActivityAccountBindingImpl private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  os: Array<Any?>
) : ActivityAccountBinding(bindingComponent, view, os[12] as FrameLayout, os[10] as MaterialButton,
    os[5] as MaterialButton, os[3] as ShapeableImageView, os[1] as MaterialToolbar,
    os[4] as TextView), BindingClickListener.ClickCallback {

  /**
   * Public entry point: mapBindings walks the inflated tree into a 13-slot array and places the
   * views listed in sViewsWithIds at their given indexes. The private constructor then casts slots
   * 1, 3, 4, 5, 10 and 12 into the base class's views.
   */
  constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds))

  /**
   * The three listener instances are cached across passes, so each rebind only swaps their handler
   * instead of allocating new objects.
   */
  var mUpgradeListener: UpgradeListener? = null

  var mCopyUuidListener: CopyUuidListener? = null

  var mCloseListener: CloseListener? = null

  /**
   * Starts with every bit set, but the init block replaces it with the full-rebind bit through
   * invalidateAll.
   */
  var mDirtyFlags: Long = -1L

  val signInHintLayout: ConstraintLayout

  val accountTypeText: TextView

  val premiumLayout: ConstraintLayout

  val expiresText: TextView

  val changePasswordLayout: ConstraintLayout

  val logoutCallback: BindingClickListener

  val changePasswordCallback: BindingClickListener

  /**
   * Clearing the tags drops the layout markers that mapBindings used to find the views. Tagging
   * the root with R.id.dataBinding lets the root view be mapped back to this binding.
   */
  init {
    this.logoutButton.setTag(null)
    this.upgradeButton.setTag(null)
    this.copyButton.setTag(null)
    (os[0] as ConstraintLayout).setTag(null)
    this.signInHintLayout = os[2] as ConstraintLayout
    this.signInHintLayout.setTag(null)
    this.accountTypeText = os[6] as TextView
    this.accountTypeText.setTag(null)
    this.premiumLayout = os[7] as ConstraintLayout
    this.premiumLayout.setTag(null)
    this.expiresText = os[8] as TextView
    this.expiresText.setTag(null)
    this.changePasswordLayout = os[9] as ConstraintLayout
    this.changePasswordLayout.setTag(null)
    this.toolbar.setTag(null)
    this.nameText.setTag(null)
    view.setTag(R.id.dataBinding, this)
    // listeners
    logoutCallback = BindingClickListener(this, 2)
    // Source ids passed back to onClick are 1 here for change password and 2 above for logout.
    // Both paths need a non-null handler variable, so clicks before setViewModel do nothing.
    changePasswordCallback = BindingClickListener(this, 1)
    // Marks a full rebind so that the first executeBindings sets every view and click listener.
    invalidateAll()
  }

  /**
   * Dispatches the two BindingClickListener callbacks by source id: 1 opens ChangePasswordActivity
   * from the handler's activity, 2 runs the view model's logout, and any other id is ignored.
   */
  public override fun onClick(sourceId: Int, callbackArg: View) {
    if (sourceId != 1) {
      if (sourceId == 2) {
        // localize variables for thread safety
        val viewModel = this.mViewModelHandler
        if (viewModel != null) {
          val model: AccountViewModel = viewModel.activity.viewModel
          // logout runs as a coroutine in viewModelScope, so it is tied to the view model's
          // lifetime and the click returns at once.
          model.viewModelScope.launch { model.logout() }
        }
      }
    } else {
      // localize variables for thread safety
      val viewModel = this.mViewModelHandler
      if (viewModel != null) {
        val intent = Intent(viewModel.activity, ChangePasswordActivity::class.java)
        viewModel.activity.startActivity(intent)
      }
    }
  }

  public override fun executeBindings() {
    var dirtyFlags = 0L
    // Taking and clearing the flags under the lock means a setter that runs during this pass
    // leaves its bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val emailLogin = mEmailLogin
    val expiresTime = mExpiresTime
    val viewModel = mViewModelHandler
    val displayName = mDisplayName
    val premium = mPremium
    // For example, after only setEmailLogin the flags are 0x1, and 0x1 and 0x21 is
    // nonzero, so the email-login visibility is recomputed.
    val emailLoginDirty = dirtyFlags and 0x21L
    var goneIfEmailLogin = 0
    var visibleIfEmailLogin = 0
    if (emailLoginDirty != 0L) {
      val isEmailLogin = ViewDataBinding.safeUnbox(emailLogin)
      if (emailLoginDirty != 0L) {
        dirtyFlags = if (isEmailLogin) dirtyFlags or 0x80L or 0x800L else dirtyFlags or 0x40L or 0x400L
      }
      // For example, an email login hides the sign-in hint and shows logout and change password. A
      // null flag unboxes to false and gives the reverse.
      goneIfEmailLogin = if (isEmailLogin) View.GONE else View.VISIBLE
      visibleIfEmailLogin = if (isEmailLogin) View.VISIBLE else View.GONE
    }
    var upgradeListener: UpgradeListener? = null
    var copyUuidListener: CopyUuidListener? = null
    var closeListener: CloseListener? = null
    // Listeners are built only when a handler exists. With a null handler they stay null, and the
    // views below receive null listeners, which removes the earlier ones.
    if (dirtyFlags and 0x24L != 0L && viewModel != null) {
      upgradeListener = mUpgradeListener
      if (upgradeListener == null) {
        upgradeListener = UpgradeListener()
        mUpgradeListener = upgradeListener
      }
      upgradeListener.mHandler = viewModel
      copyUuidListener = mCopyUuidListener
      if (copyUuidListener == null) {
        copyUuidListener = CopyUuidListener()
        mCopyUuidListener = copyUuidListener
      }
      copyUuidListener.mHandler = viewModel
      closeListener = mCloseListener
      if (closeListener == null) {
        closeListener = CloseListener()
        mCloseListener = closeListener
      }
      closeListener.mHandler = viewModel
    }
    val premiumDirty = dirtyFlags and 0x30L
    var accountType: String? = null
    var visibleIfPremium = 0
    var goneIfPremium = 0
    if (premiumDirty != 0L) {
      // A null value counts as basic, giving the basic text, a visible upgrade button and a hidden
      // premium layout.
      val isPremium = ViewDataBinding.safeUnbox(premium)
      if (premiumDirty != 0L) {
        dirtyFlags = if (isPremium) dirtyFlags or 0x200L or 0x2000L or 0x8000L else dirtyFlags or 0x100L or 0x1000L or 0x4000L
      }
      // For example, after setPremium(true) the flags are 0x10, and 0x10 and 0x30 is nonzero. So
      // this picks the premium string, hides the upgrade button and shows the premium layout.
      accountType = if (isPremium) this.accountTypeText.getResources().getString(R.string.account_type_premium)
          else this.accountTypeText.getResources().getString(R.string.account_type_basic)
      visibleIfPremium = if (isPremium) View.VISIBLE else View.GONE
      goneIfPremium = if (isPremium) View.GONE else View.VISIBLE
    }
    // Each block below writes its views only when its own bit or the full-rebind bit is set, so an
    // unrelated setter leaves these views untouched.
    if (dirtyFlags and 0x21L != 0L) {
      this.logoutButton.setVisibility(visibleIfEmailLogin)
      this.signInHintLayout.setVisibility(goneIfEmailLogin)
      this.changePasswordLayout.setVisibility(visibleIfEmailLogin)
    }
    // The BindingClickListener instances never change after init, so they are attached only on a
    // full rebind.
    if (dirtyFlags and 0x20L != 0L) {
      this.logoutButton.setOnClickListener(logoutCallback)
      this.changePasswordLayout.setOnClickListener(changePasswordCallback)
    }
    if (dirtyFlags and 0x30L != 0L) {
      this.upgradeButton.setVisibility(goneIfPremium)
      TextViewBindingAdapter.setText(this.accountTypeText, accountType)
      this.premiumLayout.setVisibility(visibleIfPremium)
    }
    if (dirtyFlags and 0x24L != 0L) {
      this.upgradeButton.setOnClickListener(upgradeListener)
      this.copyButton.setOnClickListener(copyUuidListener)
      this.toolbar.setNavigationOnClickListener(closeListener)
    }
    if (dirtyFlags and 0x22L != 0L) {
      TextViewBindingAdapter.setText(this.expiresText, expiresTime)
    }
    if (dirtyFlags and 0x28L != 0L) {
      TextViewBindingAdapter.setText(this.nameText, displayName)
    }
  }

  /**
   * True while any setter or invalidateAll has marked bits that executeBindings has not yet
   * consumed.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  /**
   * Replaces the flags rather than ORing into them, because 0x20 alone already covers every view.
   */
  public override fun invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 32
    }
    requestRebind()
  }

  /**
   * Every setter follows the same order: store the value, mark its bit, notify observers of its BR
   * id, then ask for a rebind. The new value reaches the views only when executeBindings runs.
   */
  public override fun setViewModel(viewModel: AccountActivity.ClickHandler?) {
    this.mViewModelHandler = viewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(13)
    super.requestRebind()
  }

  public override fun setEmailLogin(emailLogin: Boolean?) {
    this.mEmailLogin = emailLogin
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(20)
    super.requestRebind()
  }

  public override fun setExpiresTime(expiresTime: String?) {
    this.mExpiresTime = expiresTime
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(21)
    super.requestRebind()
  }

  public override fun setPremium(premium: Boolean?) {
    this.mPremium = premium
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
    }
    notifyPropertyChanged(33)
    super.requestRebind()
  }

  public override fun setDisplayName(displayName: String?) {
    this.mDisplayName = displayName
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(46)
    super.requestRebind()
  }

  /** Sets the variable with the given BR id; false when this layout has no such variable. */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      13 -> setViewModel(variable as AccountActivity.ClickHandler?)
      20 -> setEmailLogin(variable as Boolean?)
      21 -> setExpiresTime(variable as String?)
      33 -> setPremium(variable as Boolean?)
      46 -> setDisplayName(variable as String?)
      else -> return false
    }
    return true
  }

  /**
   * No observable fields are tracked, so field changes never trigger a rebind here.
   */
  public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
    return false
  }

  /**
   * Finishes the handler's activity when the toolbar's navigation icon is tapped. mHandler is
   * always set in executeBindings before this listener is attached.
   */
  class CloseListener : View.OnClickListener {
      @JvmField
      var mHandler: AccountActivity.ClickHandler? = null

      override fun onClick(arg0: View) {
        val handler = this.mHandler!!
        handler.activity.finish()
      }
  }

  class CopyUuidListener : View.OnClickListener {
      @JvmField
      var mHandler: AccountActivity.ClickHandler? = null

      /**
       * Copies the text of the activity binding's displayName to the clipboard and shows a success
       * or failure toast. It then logs an account_copy_uuid event carrying the tracker's uuid, the
       * current time and whether the copy worked.
       */
      override fun onClick(arg0: View) {
        val handler = this.mHandler!!
        val activity = handler.activity
        val uuid = activity.binding.displayName.toString()
        val context = arg0.context
        var copied = false
        // An exception from getSystemService, the cast or setPrimaryClip leaves copied false.
        try {
          val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
          clipboard.setPrimaryClip(ClipData.newPlainText("label", uuid))
          copied = true
        } catch (e: Exception) {
          // a failed copy is reported to the user below
        }
        if (copied) {
          val string = handler.activity.getString(R.string.account_copy_success)
          ToastUtils.show(string, Toast.LENGTH_SHORT, null)
        } else {
          val string = handler.activity.getString(R.string.account_copy_fail)
          ToastUtils.show(string, Toast.LENGTH_SHORT, null)
        }
        // The event is logged after either outcome, so failed copies are recorded as well.
        val bundle = Bundle()
        bundle.putString("uuid", AnalyticsTracker.uuid)
        bundle.putLong("time", System.currentTimeMillis())
        bundle.putBoolean("result", copied)
        AnalyticsTracker.firebaseAnalytics.logEvent("account_copy_uuid", bundle)
      }
  }

  class UpgradeListener : View.OnClickListener {
      @JvmField
      var mHandler: AccountActivity.ClickHandler? = null

      /**
       * Shows the premium guide dialog on the activity's fragment manager under a fixed tag, then
       * logs an account_upgrade event with no parameters.
       */
      override fun onClick(arg0: View) {
        val handler = this.mHandler!!
        val dialog = PremiumGuideDialog.newInstance()
        val fragmentManager = handler.activity.supportFragmentManager
        dialog.showDialog(fragmentManager, "PremiumGuideDialog")
        AnalyticsTracker.logEvent("account_upgrade", null)
      }
  }

  companion object {
    /**
     * Holds views that have an id but no binding expression, mapped to their slots in the array
     * built by mapBindings. Slot 12 is the frame layout passed to the base class.
     */
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.tv_label_uuid, 11)
      sViewsWithIds.put(R.id.ad_template_medium, 12)
    }
  }
}
