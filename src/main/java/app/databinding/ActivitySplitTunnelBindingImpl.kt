/*
 * Binds the split-tunnel screen's single handler variable to two clicks: the toolbar's navigation
 * icon and the cancel text. setHandler marks bit 0x1 and requests a rebind. executeBindings takes
 * and clears the flags; when bit 0x1 or the full-rebind bit 0x2 is set, it reuses or creates the
 * two listener objects, points them at the current handler and attaches them. The listeners hold
 * only the handler and reach the activity through it at click time.
 */
package app.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.telmevik.main.activity.SplitTunnelActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.ixvinia.vpn.R

@Suppress("NAME_SHADOWING")
class ActivitySplitTunnelBindingImpl private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  os: Array<Any?>
) : ActivitySplitTunnelBinding(bindingComponent, root, os[4] as RecyclerView,
    os[3] as TextInputEditText, os[1] as MaterialToolbar,
    os[2] as MaterialTextView) {

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

  var mClearSearchListener: ClearSearchListener? = null

  var mBackClickListener: BackClickListener? = null

  /**
   * Begins with every bit set, then init replaces it with the full-rebind bit 0x2 through
   * invalidateAll.
   */
  var mDirtyFlags: Long = -1L

  init {
    (os[0] as LinearLayout).setTag(null)
    this.cancelText.setTag(null)
    this.list.setTag(null)
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  public override fun executeBindings() {
    var dirtyFlags = 0L
    // Clearing the flags under the lock keeps a setter that runs during this pass from losing its
    // bit.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val handler = mHandler
    // For example, after setHandler the flags are 0x1, and 0x1 and 3 is nonzero, so both listeners
    // are refreshed. A null handler leaves them null and clears both clicks.
    val handlerDirty = dirtyFlags and 3L
    var backClickListener: BackClickListener? = null
    var clearSearchListener: ClearSearchListener? = null
    if (handlerDirty != 0L && handler != null) {
      clearSearchListener = mClearSearchListener
      if (clearSearchListener == null) {
        clearSearchListener = ClearSearchListener()
        mClearSearchListener = clearSearchListener
      }
      clearSearchListener.mHandler = handler
      backClickListener = mBackClickListener
      if (backClickListener == null) {
        backClickListener = BackClickListener()
        mBackClickListener = backClickListener
      }
      backClickListener.mHandler = handler
    }
    if (handlerDirty != 0L) {
      // The toolbar's navigation click leaves the screen; the cancel text clears the search.
      this.toolbar.setNavigationOnClickListener(backClickListener)
      this.cancelText.setOnClickListener(clearSearchListener)
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full rebind, and it falls inside the mask 3 that executeBindings tests.
        mDirtyFlags = 2
    }
    requestRebind()
  }

  /**
   * Order: store the handler, mark bit 0x1, notify BR id 13, then request a rebind.
   */
  public override fun setHandler(handler: SplitTunnelActivity.ClickEvent?) {
    this.mHandler = handler
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(13)
    super.requestRebind()
  }

  /** Sets the variable with the given BR id; false when this layout has no such variable. */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      13 -> setHandler(variable as SplitTunnelActivity.ClickEvent?)
      else -> return false
    }
    return true
  }

  public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
    return false
  }

  class BackClickListener : View.OnClickListener {
      @JvmField
      var mHandler: SplitTunnelActivity.ClickEvent? = null

      /**
       * Delegates to the handler's clickBack with the tapped view. mHandler is always set before
       * this listener is attached.
       */
      override fun onClick(arg0: View) {
        this.mHandler!!.clickBack(arg0)
      }
  }

  class ClearSearchListener : View.OnClickListener {
      @JvmField
      var mHandler: SplitTunnelActivity.ClickEvent? = null

      /**
       * Hides the keyboard, then empties the search field and drops its focus, all through the
       * handler's activity and that activity's binding.
       */
      override fun onClick(arg0: View) {
        val handler = this.mHandler!!
        val activity = handler.activity
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hide the keyboard unless the window keeps it hidden already
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
          manager.hideSoftInputFromWindow(arg0.windowToken, 0)
        }
        handler.activity.binding.search.setText(null)
        handler.activity.binding.search.clearFocus()
      }
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // Maps the search input and the recycler view to slots 3 and 4 of the five-slot array,
      // matching the casts passed to the base class.
      sViewsWithIds.put(R.id.search_input, 3)
      sViewsWithIds.put(R.id.recyclerView, 4)
    }
  }
}
