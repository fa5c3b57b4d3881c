/*
 * Binds the fragment's view and then creates its view model with the same generic-superclass
 * lookup as VmBindingActivity, adding it as an observer of the fragment's lifecycle.
 */
package app.ui.viewmodel

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import ui.binding.BindingDialogFragment

abstract class VmBindingFragment<VB: ViewDataBinding, VM: BaseViewModel>(@LayoutRes layoutId: Int)
    : BindingDialogFragment<VB>(layoutId) {
    lateinit var viewModel: VM

    final override fun bindView(view: View) {
        // The !! turns a null bind result into a NullPointerException before any view model
        // lookup.
        binding = DataBindingUtil.bind(view)!!
        var vmClass: Class<*>? = null
        try {
            val superClass = this.javaClass.genericSuperclass
            // Only the direct generic superclass is inspected: a subclass of a concrete subclass
            // sees a plain Class here, so no view model is made.
            val superParamsType = superClass as? ParameterizedType
            superParamsType?.let { params ->
                vmClass = params.actualTypeArguments.firstNotNullOfOrNull {
                    val actualClass = it as? Class<*>
                    if (actualClass != null && ViewModel::class.java.isAssignableFrom(actualClass)) {
                        actualClass
                    } else {
                        null
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (vmClass == null || vmClass == ViewModel::class.java) {
            return
        }
        if (Modifier.isAbstract(vmClass!!.modifiers)) {
            return
        }
        // ViewModelProvider(this) scopes the instance to this fragment rather than its activity.
        viewModel = ViewModelProvider(this).get(vmClass as Class<ViewModel>) as VM
        lifecycle.addObserver(viewModel)
    }
}
