package app.hooks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Page and dialog base: binds the view, then sets it up, observes and loads, and lets the
 * registered fragment hooks see it.
 */
abstract class HookableDialogFragment : DialogFragment() {

    private val hooks = HookRegistry.createFragmentHooks()

    abstract fun getLayoutId(): Int

    open fun bindView(view: View) {}

    open fun initView(view: View) {}

    open fun initObserver(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(view)
        initView(view)
        initObserver(savedInstanceState)
        initData(savedInstanceState)
        for (hook in hooks) hook.onFragmentViewCreated(parentFragmentManager, this, view, savedInstanceState)
    }
}
