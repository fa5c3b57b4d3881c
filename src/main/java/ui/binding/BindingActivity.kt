/*
 * Sets the activity's content view through DataBindingUtil with the constructor's layout id and
 * keeps the result in binding. binding stays uninitialized until setupListeners runs.
 */
package ui.binding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.hooks.HookableActivity

abstract class BindingActivity<VB : ViewDataBinding>(private val layoutId: Int) : HookableActivity() {

  lateinit var binding: VB

  override final fun setupListeners() {
    binding = DataBindingUtil.setContentView(this, layoutId)
  }

  override final fun getLayoutId(): Int {
    return 0
  }

  override final fun bindViews() {
  }
}
