/*
 * Creates the activity's view model after base setup by reading the type arguments of the direct
 * generic superclass. The first argument that is a Class assignable to ViewModel wins; if none is
 * found, it is ViewModel itself, or it is abstract, viewModel stays uninitialised and reading it
 * throws. Otherwise the instance comes from ViewModelProvider, so it survives configuration
 * changes, and is added as a lifecycle observer.
 */
package app.ui.viewmodel

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import ui.binding.BindingActivity

abstract class VmBindingActivity<VB : ViewDataBinding, VM: BaseViewModel>(layoutId: Int) : BindingActivity<VB>(layoutId) {
    lateinit var viewModel: VM

    final override fun onAfterSetup() {
        var vmClass: Class<*>? = null
        try {
            val superClass = this.javaClass.genericSuperclass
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
        viewModel = ViewModelProvider(this).get(vmClass as Class<ViewModel>) as VM
        lifecycle.addObserver(viewModel)
    }
}
