package ui.binding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.hooks.HookableFragment

abstract class BindingFragment<VB : ViewDataBinding>(
  private val layoutId: Int
) : HookableFragment() {

  var binding: VB? = null

  /**
   * Cleared before super so the binding is not held past the view; null outside
   * onViewCreated..onDestroyView.
   */
  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override final fun onViewCreated(view: View) {
    binding = DataBindingUtil.bind(view)
  }

  override final fun getLayoutId(): Int {
    return layoutId
  }

}
