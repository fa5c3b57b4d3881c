/*
 * Inflates the layout from getLayoutId, applies an optional theme and collects extra hooks in
 * onCreate, then on view creation runs three subclass steps in a fixed order before any hook runs.
 */
package app.hooks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Dialog base whose fragment hooks (the registered ones, then the ones that initStatusBarStyles
 * adds) see the view once it is created.
 */
abstract class HookableFragment : DialogFragment() {

    /**
     * A mutable copy, so addStatusBarStyle can append hooks after the registered ones.
     */
    private val hooks = HookRegistry.createFragmentHooks().toMutableList()

    abstract fun getLayoutId(): Int

    open fun getThemeResId(): Int = 0

    open fun initStatusBarStyles() {}

    open fun onViewCreated(view: View) {}

    open fun onViewBound(view: View) {}

    open fun initData(savedInstanceState: Bundle?) {}

    fun showDialog(manager: FragmentManager, tag: String) {
        show(manager, tag)
    }

    fun addStatusBarStyle(hook: FragmentHook) {
        hooks.add(hook)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme id of 0 keeps the default style; setStyle has to run here, before the dialog is
        // built.
        if (getThemeResId() != 0) setStyle(STYLE_NORMAL, getThemeResId())
        // Hooks added here via addStatusBarStyle are in the list before onViewCreated loops over
        // it.
        initStatusBarStyles()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The one-argument overload, not the framework's; subclass steps run before the hooks so
        // that the hooks see a set-up view.
        onViewCreated(view)
        onViewBound(view)
        initData(savedInstanceState)
        for (hook in hooks) hook.onFragmentViewCreated(parentFragmentManager, this, view, savedInstanceState)
    }
}
