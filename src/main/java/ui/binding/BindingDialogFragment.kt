package ui.binding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.hooks.HookableDialogFragment

abstract class BindingDialogFragment<VB : ViewDataBinding>(
  private val layoutId: Int
) : HookableDialogFragment() {

  var binding: VB? = null

  /**
   * Cleared before super so the binding is not held past the view; null outside
   * onViewCreated..onDestroyView.
   */
  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View) {
    binding = DataBindingUtil.bind(view)
  }

  override final fun getLayoutId(): Int {
    return layoutId
  }
}
