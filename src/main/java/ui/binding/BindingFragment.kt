/*
 * Binds each fragment's created view to a data-binding object for the constructor's layout id.
 * onDestroyView clears it so the destroyed view is not retained, and reading binding while it is
 * cleared throws a NullPointerException.
 */
package ui.binding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.hooks.HookableFragment

abstract class BindingFragment<VB : ViewDataBinding>(
  private val layoutId: Int
) : HookableFragment() {

  private var mBinding: VB? = null
  var binding: VB
    get() = mBinding!!
    set(value) {
      mBinding = value
    }

  override fun onDestroyView() {
    mBinding = null
    super.onDestroyView()
  }

  override final fun onViewCreated(view: View) {
    binding = DataBindingUtil.bind(view)!!
  }

  override final fun getLayoutId(): Int {
    return layoutId
  }

}
