/*
 * Gives dialog fragments a data-binding object for the constructor's layout id. bindView binds the
 * inflated view and onDestroyView drops it, so reading binding between view destruction and the
 * next bind throws a NullPointerException.
 */
package ui.binding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.hooks.HookableDialogFragment

abstract class BindingDialogFragment<VB : ViewDataBinding>(
  private val layoutId: Int
) : HookableDialogFragment() {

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

  override fun bindView(view: View) {
    binding = DataBindingUtil.bind(view)!!
  }

  override final fun getLayoutId(): Int {
    return layoutId
  }
}
